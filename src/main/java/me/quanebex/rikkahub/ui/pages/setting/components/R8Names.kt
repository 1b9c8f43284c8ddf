/*
 * R8 layer: the names under which the R8 output calls this package's classes and facade.
 *   ASRProviderConfigureKt -> its holder under me.quanebex.r8 (the constants R8 left on the facade)
 *   ComposableSingletons$ASRProviderConfigureKt$$ExternalSyntheticLambda6 -> ASRProviderConfigureLambda,
 *       the form's texts and placeholders (its kind 29, DeepSeek's base URL, is the DeepSeek rows' placeholder)
 */
package me.quanebex.rikkahub.ui.pages.setting.components

typealias ASRProviderConfigureKt = me.quanebex.r8.rikkahub.ui.pages.setting.components.ASRProviderConfigureKt

typealias `ComposableSingletons$ASRProviderConfigureKt$$ExternalSyntheticLambda6` = ASRProviderConfigureLambda

typealias ProviderConfigureKt = me.quanebex.r8.rikkahub.ui.pages.setting.components.ProviderConfigureKt
