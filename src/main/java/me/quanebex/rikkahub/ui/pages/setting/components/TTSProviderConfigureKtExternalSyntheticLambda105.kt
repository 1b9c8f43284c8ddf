/*
 * Builds an updated MiMo from mo with one string field replaced, chosen by classId, and passes it
 * to function. classId 3 and any higher value write the same field.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import me.quanebex.tts.provider.TTSProviderSetting

class TTSProviderConfigureKtExternalSyntheticLambda105(val classId: Byte, val function: (TTSProviderSetting.MiMo) -> Unit, val mo: TTSProviderSetting.MiMo) : Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		when (classId.toInt()) {
			0 -> {
				val s = value as String
				// Masks 59, 55, 47 and 31 each clear a single bit (2, 3, 4 and 5), so the cases
				// select the third to sixth field in turn.
				function(TTSProviderSetting.MiMo.`copy$default`(mo, null, null, s, null, null, null, 59, null))
			}
			1 -> {
				val s = value as String
				function(TTSProviderSetting.MiMo.`copy$default`(mo, null, null, null, s, null, null, 55, null))
			}
			2 -> {
				val s = value as String
				function(TTSProviderSetting.MiMo.`copy$default`(mo, null, null, null, null, s, null, 47, null))
			}
			3 -> {
				val s = value as String
				function(TTSProviderSetting.MiMo.`copy$default`(mo, null, null, null, null, null, s, 31, null))
			}
			else -> {
				val s = value as String
				function(TTSProviderSetting.MiMo.`copy$default`(mo, null, null, null, null, null, s, 31, null))
			}
		}
	}
}
