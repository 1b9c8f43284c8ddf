/*
 * R8's merged composable lambda `SearchPickerKt$$ExternalSyntheticLambda8`, with the kinds that the built files use:
 * 21, 22 and 25: the labels of text buttons (SketchTextInputLambda0 and 1); 14 and 15: the context
 * checkpoint card's two buttons' labels (MenuKt$$ExternalSyntheticLambda5 kind 26). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package me.quanebex.rikkahub.ui.components.ai

import me.quanebex.r8.MergedComposableLambda

class `SearchPickerKt$$ExternalSyntheticLambda8`(kind: Byte) : MergedComposableLambda(null, 3)
