/*
 * R8's merged composable lambda `ComposableSingletons$ASRProviderConfigureKt$$ExternalSyntheticLambda1`,
 * with the kind that the built files use: 4, the placeholder of DashScope's language field
 * (ASRProviderConfigureKt$$ExternalSyntheticLambda24). What it shows isn't in the tree, so it draws nothing.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$ASRProviderConfigureKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(null, 2)
