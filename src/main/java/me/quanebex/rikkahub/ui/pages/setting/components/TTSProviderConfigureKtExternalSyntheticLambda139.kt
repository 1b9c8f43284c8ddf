/*
 * Replaces one string field of gemini, chosen by classId, and sends the new Gemini to function.
 * Any classId above 2 writes the sixth field.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.tts.provider.TTSProviderSetting

class TTSProviderConfigureKtExternalSyntheticLambda139(val classId: Byte, val function: (TTSProviderSetting.Gemini) -> Unit, val gemini: TTSProviderSetting.Gemini) : Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		when (classId.toInt()) {
			0 -> {
				val s = value as String
				// Mask 47 clears bit 4, so s replaces the fifth field. Cases 1 and 2 use 55 and 59
				// to replace the fourth and third fields.
				function(TTSProviderSetting.Gemini.`copy$default`(gemini, null, null, null, null, s, null, 47, null))
			}
			1 -> {
				val s = value as String
				function(TTSProviderSetting.Gemini.`copy$default`(gemini, null, null, null, s, null, null, 55, null))
			}
			2 -> {
				val s = value as String
				function(TTSProviderSetting.Gemini.`copy$default`(gemini, null, null, s, null, null, null, 59, null))
			}
			else -> {
				val s = value as String
				function(TTSProviderSetting.Gemini.`copy$default`(gemini, null, null, null, null, null, s, 31, null))
			}
		}
	}
}
