/*
 * R8's merged composable lambda `ComposableSingletons$ProviderConfigureKt$$ExternalSyntheticLambda1`, with the kinds that the built files use:
 * 14: the icon of an icon button (SketchTextInputLambda1). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$ProviderConfigureKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(null, 2)
