/*
 * R8's merged composable lambda `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`, with the kinds that the built files use:
 * 12, 13, 17 and 18: the labels of text buttons (SketchTextInputLambda0 and 1). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package me.quanebex.rikkahub.ui.pages.log

import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`(kind: Byte) : MergedComposableLambda(null, 3)
