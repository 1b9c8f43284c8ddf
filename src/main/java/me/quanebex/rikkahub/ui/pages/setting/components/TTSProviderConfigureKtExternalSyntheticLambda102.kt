/*
 * Turns one edit from a FishAudio settings form into a new FishAudio value and passes it to
 * function. classId picks which field the incoming value replaces, and every other field is kept
 * from audio. String edits are stored as given, and a Pair edit uses its first element. The float
 * edits are clamped first, to 0..1 for case 5 and 0.5..2.0 otherwise, so 1.4 is stored as 1.0 and
 * 3.0 as 2.0.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.tts.provider.TTSProviderSetting

class TTSProviderConfigureKtExternalSyntheticLambda102(val classId: Byte, val function: (TTSProviderSetting.FishAudio) -> Unit, val audio: TTSProviderSetting.FishAudio) : Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		when (classId.toInt()) {
			0 -> {
				val s = value as String
				// In the mask, a set bit marks a field to keep from audio. 8159 is 8191 minus 32,
				// so only bit 5 is clear and s replaces the sixth field.
				function(TTSProviderSetting.FishAudio.`copy$default`(audio, null, null, null, null, null, s, 0.0f, 0.0f, null, 0.0f, 0, false, null, 8159, null))
			}
			1 -> {
				val s = value as String
				function(TTSProviderSetting.FishAudio.`copy$default`(audio, null, null, s, null, null, null, 0.0f, 0.0f, null, 0.0f, 0, false, null, 8187, null))
			}
			2 -> {
				// Writes the same field as case 3 (mask 8175), but takes it from the pair's first
				// element, which may be null.
				val pair = value as Pair<*, *>
				val first = pair.first as String?
				function(TTSProviderSetting.FishAudio.`copy$default`(audio, null, null, null, null, first, null, 0.0f, 0.0f, null, 0.0f, 0, false, null, 8175, null))
			}
			3 -> {
				val s = value as String
				function(TTSProviderSetting.FishAudio.`copy$default`(audio, null, null, null, null, s, null, 0.0f, 0.0f, null, 0.0f, 0, false, null, 8175, null))
			}
			4 -> {
				val s = value as String
				function(TTSProviderSetting.FishAudio.`copy$default`(audio, null, null, null, s, null, null, 0.0f, 0.0f, null, 0.0f, 0, false, null, 8183, null))
			}
			5 -> {
				val coerceIn = (value as Float).coerceIn(0.0f, 1.0f)
				function(TTSProviderSetting.FishAudio.`copy$default`(audio, null, null, null, null, null, null, coerceIn, 0.0f, null, 0.0f, 0, false, null, 8127, null))
			}
			else -> {
				val coerceIn = (value as Float).coerceIn(0.5f, 2.0f)
				function(TTSProviderSetting.FishAudio.`copy$default`(audio, null, null, null, null, null, null, 0.0f, coerceIn, null, 0.0f, 0, false, null, 8063, null))
			}
		}
	}
}
