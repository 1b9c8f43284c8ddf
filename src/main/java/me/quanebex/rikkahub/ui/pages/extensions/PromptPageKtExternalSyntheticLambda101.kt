/*
 * R8's merged composable lambda `PromptPageKt$$ExternalSyntheticLambda101`, with the kinds that the built files use:
 * 17, 26 and 29: the labels of text buttons (SketchTextInputLambda1, ActionButtonContent). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package me.quanebex.rikkahub.ui.pages.extensions

import me.quanebex.r8.MergedComposableLambda

class `PromptPageKt$$ExternalSyntheticLambda101`(kind: Byte) : MergedComposableLambda(null, 3)
