/*
 * Applies one MiniMax settings edit chosen by classId: it copies max with a single field replaced
 * and passes the result to function. Cases 2 and 3 write the same field.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.tts.provider.TTSProviderSetting

class TTSProviderConfigureKtExternalSyntheticLambda103(val classId: Byte, val function: (TTSProviderSetting.MiniMax) -> Unit, val max: TTSProviderSetting.MiniMax) : Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		when (classId.toInt()) {
			0 -> {
				val s = value as String
				// Mask 123 clears only bit 2, so s replaces the third field and the rest are kept
				// from max.
				function(TTSProviderSetting.MiniMax.`copy$default`(max, null, null, s, null, null, null, 0.0f, 123, null))
			}
			1 -> {
				val s = value as String
				function(TTSProviderSetting.MiniMax.`copy$default`(max, null, null, null, null, s, null, 0.0f, 111, null))
			}
			2 -> {
				val s = value as String
				function(TTSProviderSetting.MiniMax.`copy$default`(max, null, null, null, null, null, s, 0.0f, 95, null))
			}
			3 -> {
				val s = value as String
				function(TTSProviderSetting.MiniMax.`copy$default`(max, null, null, null, null, null, s, 0.0f, 95, null))
			}
			4 -> {
				val floatValue = value as Float
				// Values outside the supported range are ignored
				if (0.25f <= floatValue && floatValue <= 4.0f) {
					// Mask 63 keeps the first six fields, so only the seventh field, floatValue,
					// changes. 4.0 itself is accepted because both bounds are inclusive.
					function(TTSProviderSetting.MiniMax.`copy$default`(max, null, null, null, null, null, null, floatValue, 63, null))
				}
			}
			else -> {
				val s = value as String
				function(TTSProviderSetting.MiniMax.`copy$default`(max, null, null, null, s, null, null, 0.0f, 119, null))
			}
		}
	}
}
