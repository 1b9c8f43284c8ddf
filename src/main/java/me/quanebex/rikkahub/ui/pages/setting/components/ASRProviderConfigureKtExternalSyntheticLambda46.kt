/*
 * R8's merged updater `ASRProviderConfigureKt$$ExternalSyntheticLambda46`: the edit of one field of
 * a DashScope setting, chosen by selector as the DashScope rows (ASRProviderConfigureKt$$ExternalSyntheticLambda24)
 * pass it, saved through onUpdate as a copy of setting.
 *   0 model, 1 websocketUrl, 2 language, 3 apiKey (texts), 4 silenceDurationMs (an Int), 5 vadThreshold
 *   (a Float)
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.asr.ASRProviderSetting

class `ASRProviderConfigureKt$$ExternalSyntheticLambda46`(
    private val selector: Byte,
    private val onUpdate: (ASRProviderSetting) -> Unit,
    private val setting: ASRProviderSetting.DashScope,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) = onUpdate(
        when (selector.toInt()) {
            0 -> setting.copy(model = value as String)
            1 -> setting.copy(websocketUrl = value as String)
            2 -> setting.copy(language = value as String)
            3 -> setting.copy(apiKey = value as String)
            4 -> setting.copy(silenceDurationMs = value as Int)
            else -> setting.copy(vadThreshold = value as Float)
        }
    )
}
