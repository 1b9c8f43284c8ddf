/*
 * Draws one row of a Step provider settings form as a composable body. classId picks whether the
 * row edits model, voice, responseFormat or sampleRate, and each row is shown through
 * Mod.SelectTextField with the options in list. Change callbacks are built by
 * TTSProviderConfigureKtExternalSyntheticLambda69 from function and step. They are cached in the
 * composer's remembered slots, so the same callback objects survive recompositions until function
 * or step changes. The composer and the changed flags are cast without checks, and any classId
 * above 2 draws the sample-rate row.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import me.quanebex.tts.provider.TTSProviderSetting
import me.quanebex.ui.components.SelectKtExternalSyntheticLambda1
import org.bouncycastle.math.raw.Mod

class TTSProviderConfigureKtExternalSyntheticLambda11(val step: TTSProviderSetting.Step, val list: List<String>, val function: (TTSProviderSetting.Step) -> Unit, val classId: Byte) : Function3<Any?, Any?, Any?, Unit> {
	override fun invoke(parameter: Any?, composerValue: Any?, changedValue: Any?) {
		// Composer.Empty marks a remembered slot that was never filled, so on first composition
		// the callback is always built.
		val empty = Composer.Empty
		when (classId.toInt()) {
			0 -> {
			val composer = composerValue as GapComposer
			val changed = changedValue as Int
			// Skips the content when nothing has changed
			if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
				val model = step.model
				val value: FillElement = SizeKt.FillWholeMaxWidth
				// A callback is rebuilt only when function or step differs from the last
				// composition. Otherwise the cached instance is reused, so the field is not handed
				// a new lambda on every recomposition.
				val functionChanged = composer.changed(function) or composer.changedInstance(step)
				var remembered = composer.rememberedValue()
				if (functionChanged || remembered === empty) {
					remembered = TTSProviderConfigureKtExternalSyntheticLambda69(2, function, step)
					composer.updateRememberedValue(remembered)
				}
				val function1 = remembered as (String) -> Unit
				// The two rememberedValue calls read consecutive slots, so their order must stay
				// the same across compositions or the cached callbacks would be swapped.
				val function2Changed = composer.changed(function) or composer.changedInstance(step)
				var remembered2 = composer.rememberedValue()
				if (function2Changed || remembered2 === empty) {
					remembered2 = TTSProviderConfigureKtExternalSyntheticLambda69(3, function, step)
					composer.updateRememberedValue(remembered2)
				}
				val function2 = remembered2 as (String) -> Unit
				val selectDefaults = SelectKtExternalSyntheticLambda1(4)
				// The model row pairs selectors 2 and 3 for its two callbacks; the voice and
				// format rows below use 4/5 and 0/6.
				Mod.SelectTextField(model, list, function1, value, function2, false, null, null, selectDefaults, composer, 3120, 224)
			} else {
				// When skipping, the previous output stays and no callback is rebuilt.
				composer.skipToGroupEnd()
			}
			}
			1 -> {
			val composer = composerValue as GapComposer
			val changed = changedValue as Int
			if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
				val voice = step.voice
				val value: FillElement = SizeKt.FillWholeMaxWidth
				val functionChanged = composer.changed(function) or composer.changedInstance(step)
				var remembered = composer.rememberedValue()
				if (functionChanged || remembered === empty) {
					remembered = TTSProviderConfigureKtExternalSyntheticLambda69(4, function, step)
					composer.updateRememberedValue(remembered)
				}
				val function3 = remembered as (String) -> Unit
				val function4Changed = composer.changed(function) or composer.changedInstance(step)
				var remembered2 = composer.rememberedValue()
				if (function4Changed || remembered2 === empty) {
					remembered2 = TTSProviderConfigureKtExternalSyntheticLambda69(5, function, step)
					composer.updateRememberedValue(remembered2)
				}
				val function4 = remembered2 as (String) -> Unit
				val selectDefaults2 = SelectKtExternalSyntheticLambda1(6)
				Mod.SelectTextField(voice, list, function3, value, function4, false, null, null, selectDefaults2, composer, 3120, 224)
			} else {
				composer.skipToGroupEnd()
			}
			}
			2 -> {
			val composer = composerValue as GapComposer
			val changed = changedValue as Int
			if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
				val responseFormat = step.responseFormat
				val value: FillElement = SizeKt.FillWholeMaxWidth
				val functionChanged = composer.changed(function) or composer.changedInstance(step)
				var remembered = composer.rememberedValue()
				if (functionChanged || remembered === empty) {
					remembered = TTSProviderConfigureKtExternalSyntheticLambda69(0, function, step)
					composer.updateRememberedValue(remembered)
				}
				val function5 = remembered as (String) -> Unit
				val function6Changed = composer.changed(function) or composer.changedInstance(step)
				var remembered2 = composer.rememberedValue()
				if (function6Changed || remembered2 === empty) {
					remembered2 = TTSProviderConfigureKtExternalSyntheticLambda69(6, function, step)
					composer.updateRememberedValue(remembered2)
				}
				val function6 = remembered2 as (String) -> Unit
				// The format row passes null where the other rows pass a
				// SelectKtExternalSyntheticLambda1, and uses 480 instead of 224 as the final
				// flags.
				Mod.SelectTextField(responseFormat, list, function5, value, function6, false, null, null, null, composer, 3120, 480)
			} else {
				composer.skipToGroupEnd()
			}
			}
			else -> {
			val composer = composerValue as GapComposer
			val changed = changedValue as Int
			if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
				// sampleRate is shown as text, so 24000 becomes "24000", and edits come back as
				// strings through selector 9.
				val sampleRate = step.sampleRate.toString()
				val value: FillElement = SizeKt.FillWholeMaxWidth
				val functionChanged = composer.changed(function) or composer.changedInstance(step)
				var remembered = composer.rememberedValue()
				if (functionChanged || remembered === empty) {
					remembered = TTSProviderConfigureKtExternalSyntheticLambda69(9, function, step)
					composer.updateRememberedValue(remembered)
				}
				val function7 = remembered as (String) -> Unit
				val selectDefaults3 = SelectKtExternalSyntheticLambda1(9)
				// Unlike the other rows, no second callback is passed and the sixth argument is
				// true.
				Mod.SelectTextField(sampleRate, list, function7, value, null, true, null, null, selectDefaults3, composer, 199728, 208)
			} else {
				composer.skipToGroupEnd()
			}
			}
		}
	}
}
