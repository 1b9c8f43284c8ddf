/*
 * R8's merged composable lambda `ComposableSingletons$ChatPageKt$$ExternalSyntheticLambda1`, with the kinds that the built files use:
 * 19: the icon of a filled icon button (SketchTextInputLambda1). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package me.quanebex.rikkahub.ui.pages.chat

import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$ChatPageKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(null, 2)
