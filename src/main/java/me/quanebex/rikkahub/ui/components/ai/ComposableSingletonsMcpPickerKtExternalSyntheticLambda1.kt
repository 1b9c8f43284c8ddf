/*
 * R8's merged composable lambda `ComposableSingletons$McpPickerKt$$ExternalSyntheticLambda1`, with the kinds that the built files use:
 * 10, 13, 19 and 21: the icons of icon buttons (SketchTextInputLambda1); 3 and 12: a workspace row's
 * files and shell buttons' icons (MenuKt$$ExternalSyntheticLambda5 kind 21). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package me.quanebex.rikkahub.ui.components.ai

import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$McpPickerKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(null, 2)
