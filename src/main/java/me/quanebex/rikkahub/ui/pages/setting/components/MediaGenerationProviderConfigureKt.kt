/*
 * The R8 host `MediaGenerationProviderConfigureKt` of the media provider form's helpers:
 *   MediaGenerationProviderModelsConfigure$updateModels(onUpdate, setting, models): [setting] with
 *       its model list replaced by [models], handed to [onUpdate] (TranslatorPageKtExternalSyntheticLambda9's
 *       cases 2 and 3: a model added or removed)
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting

object MediaGenerationProviderConfigureKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun `MediaGenerationProviderModelsConfigure$updateModels`(onUpdate: Function1<Any?, Any?>, setting: MediaGenerationProviderSetting, models: List<Any?>) {
        onUpdate(withModels(setting, models as List<MediaGenerationModel>))
    }

    fun withModels(setting: MediaGenerationProviderSetting, models: List<MediaGenerationModel>): MediaGenerationProviderSetting = when (setting) {
        is MediaGenerationProviderSetting.OpenAI -> setting.copy(models = models)
        is MediaGenerationProviderSetting.OpenRouter -> setting.copy(models = models)
        is MediaGenerationProviderSetting.Volcengine -> setting.copy(models = models)
        is MediaGenerationProviderSetting.MiniMax -> setting.copy(models = models)
        is MediaGenerationProviderSetting.ApiMart -> setting.copy(models = models)
        is MediaGenerationProviderSetting.Aliyun -> setting.copy(models = models)
    }
}
