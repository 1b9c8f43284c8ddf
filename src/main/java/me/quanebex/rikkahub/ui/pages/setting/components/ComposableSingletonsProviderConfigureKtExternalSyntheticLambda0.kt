/*
 * R8's merged composable lambda `ComposableSingletons$ProviderConfigureKt$$ExternalSyntheticLambda0`,
 * with the kinds that the built files use: the placeholders of the speech providers' fields
 * (ASRProviderConfigureKt$$ExternalSyntheticLambda3 and 24): 7 the DashScope model, 12 the DeepSeek
 * API key, 13 the DashScope websocket URL. What they show isn't in the tree, so they draw nothing.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$ProviderConfigureKt$$ExternalSyntheticLambda0`(kind: Byte) : MergedComposableLambda(null, 2)
