/*
 * R8's merged updater `ASRProviderConfigureKt$$ExternalSyntheticLambda48`: the edit of one field of
 * a DeepSeek setting, chosen by selector as the DeepSeek rows (ASRProviderConfigureKt$$ExternalSyntheticLambda3)
 * pass it, saved through onUpdate as a copy of setting.
 *   0 baseUrl, 1 apiKey (texts), 2 sampleRate (the choice as shown, "16000 Hz"), 3 segmentDurationSec
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.asr.ASRProviderSetting

class `ASRProviderConfigureKt$$ExternalSyntheticLambda48`(
    private val selector: Byte,
    private val onUpdate: (ASRProviderSetting) -> Unit,
    private val setting: ASRProviderSetting.DeepSeek,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) = onUpdate(
        when (selector.toInt()) {
            0 -> setting.copy(baseUrl = value as String)
            1 -> setting.copy(apiKey = value as String)
            2 -> setting.copy(sampleRate = (value as String).removeSuffix(" Hz").toInt())
            else -> setting.copy(segmentDurationSec = value as Int)
        }
    )
}
