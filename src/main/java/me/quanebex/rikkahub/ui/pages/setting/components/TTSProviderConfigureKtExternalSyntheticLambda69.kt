/*
 * The edit of one field of a Step text-to-speech setting, chosen by classId as the Step rows
 * (TTSProviderConfigureKtExternalSyntheticLambda11) pass it (a choice and a typed value each), handed
 * to function as a copy of step.
 *   2, 3 model; 4, 5 voice; 0, 6 responseFormat; 9 sampleRate (its text)
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.tts.provider.TTSProviderSetting

class TTSProviderConfigureKtExternalSyntheticLambda69(
    private val classId: Int,
    private val function: (TTSProviderSetting.Step) -> Unit,
    private val step: TTSProviderSetting.Step,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val text = value as String
        function(
            when (classId) {
                2, 3 -> step.copy(model = text)
                4, 5 -> step.copy(voice = text)
                0, 6 -> step.copy(responseFormat = text)
                else -> step.copy(sampleRate = text.toIntOrNull() ?: step.sampleRate)
            }
        )
    }
}
