/*
 * A settings change that saves one value, chosen by tag: 13 the options every web search shares
 * (through SettingsFieldsLambda1), 14 a speech-recognition provider and 15 a text-to-speech
 * provider (each replacing the provider with its id, or added at the end), 21 the translator's
 * language of a history entry restored.
 */
package me.quanebex.ui.crop

import me.quanebex.asr.ASRProviderSetting
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsFieldsLambda1
import me.quanebex.rikkahub.data.db.entity.TranslationHistoryEntity
import me.quanebex.tts.provider.TTSProviderSetting

class ImageCropperLambda1(private val value: Any, private val tag: Int) : (Settings) -> Settings {
    constructor(value: Any, tag: Byte) : this(value, tag.toInt())

    override fun invoke(settings: Settings): Settings = when (tag) {
        13 -> SettingsFieldsLambda1(11)(settings, value)
        21 -> settings.copy(translateTargetLanguage = (value as TranslationHistoryEntity).targetLanguage)
        14 -> {
            val provider = value as ASRProviderSetting
            settings.copy(asrProviders = settings.asrProviders.upsert(provider) { it.id == provider.id })
        }
        else -> {
            val provider = value as TTSProviderSetting
            settings.copy(ttsProviders = settings.ttsProviders.upsert(provider) { it.id == provider.id })
        }
    }

    private fun <T> List<T>.upsert(item: T, same: (T) -> Boolean): List<T> =
        if (any(same)) map { if (same(it)) item else it } else this + item
}

/** The translator page's name for this class (TranslatorPageKtExternalSyntheticLambda9). */
typealias ImageCropperKtExternalSyntheticLambda1 = ImageCropperLambda1
