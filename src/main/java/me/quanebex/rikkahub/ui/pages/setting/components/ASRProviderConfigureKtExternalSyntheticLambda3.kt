/*
 * Renders one input for a DeepSeek ASR setting, chosen by classId: API key, base URL, sample rate
 * or segment duration. Each branch reads one field from setting, reuses or rebuilds a callback
 * from onUpdate and setting kept in the composer, and hands both to a field component. Text labels
 * are built once and cached in static fields on SearchServiceKt. The sample-rate branch instead
 * offers a fixed list of choices.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TabKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.internal.ComposableLambdaImpl
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.rikkahub.ui.pages.setting.`SettingMediaPageKt$$ExternalSyntheticLambda14`
import me.quanebex.search.SearchServiceKt
import me.quanebex.ui.components.InputKt
import org.bouncycastle.math.raw.Mod

/**
 * onUpdate and setting are captured here and compared against the composer on every call. A change
 * in either rebuilds the shown field's callback.
 */
@Suppress("UNCHECKED_CAST")
class `ASRProviderConfigureKt$$ExternalSyntheticLambda3`(
    // Selects which DeepSeek field this lambda renders an input for
    val classId: Byte,
    val onUpdate: (ASRProviderSetting) -> Unit,
    val setting: ASRProviderSetting.DeepSeek,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * o1 must be the composer and o2 the Int changed flags, and the method always returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val unit = Unit
        val policy: NeverEqualPolicy = `Composer$Companion`.Empty
        val composer = o1 as GapComposer
        val changed = o2 as Int
        // classId 0 is the API key, 1 the base URL and 2 the sample rate. Any other byte gives the
        // segment duration.
        when (classId.toInt()) {
            0 -> {
                // The body runs only when shouldExecute accepts the flags in changed. Otherwise
                // the group is skipped and its earlier output is kept.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val apiKey = setting.apiKey
                    val invalid = composer.changed(onUpdate) or composer.changedInstance(setting)
                    var onValueChange = composer.rememberedValue()
                    // The callback is rebuilt when onUpdate or setting changed, or while the slot
                    // still holds the sentinel. The Lambda48 selector differs from classId: 1 for
                    // the API key and 0 for the base URL.
                    if (invalid || onValueChange === policy) {
                        onValueChange = `ASRProviderConfigureKt$$ExternalSyntheticLambda48`(1.toByte(), onUpdate, setting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val onValueChangeFunction = onValueChange as Function1<String, Unit>
                    val element: FillElement = SizeKt.FillWholeMaxWidth
                    // The label composable is created on first need and stored on SearchServiceKt,
                    // so every later call reuses it.
                    var label = SearchServiceKt.`lambda$1026577729`
                    if (label == null) {
                        val content = `ComposableSingletons$ProviderConfigureKt$$ExternalSyntheticLambda0`(12.toByte())
                        label = ComposableLambdaImpl(1026577729, false, content)
                        SearchServiceKt.`lambda$1026577729` = label
                    }
                    TabKt.OutlinedTextField(apiKey, onValueChangeFunction, element, false, false, null, null, label, null, null,
                        null, null, false, null, null, null, false, 0, 0, null, null, composer, 12583296, 0, 0,
                        8388472)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val baseUrl = setting.baseUrl
                    val invalid = composer.changed(onUpdate) or composer.changedInstance(setting)
                    var onValueChange = composer.rememberedValue()
                    if (invalid || onValueChange === policy) {
                        onValueChange = `ASRProviderConfigureKt$$ExternalSyntheticLambda48`(0.toByte(), onUpdate, setting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val onValueChangeFunction = onValueChange as Function1<String, Unit>
                    val element: FillElement = SizeKt.FillWholeMaxWidth
                    var label = SearchServiceKt.`lambda$2136176056`
                    if (label == null) {
                        val content = `ComposableSingletons$ASRProviderConfigureKt$$ExternalSyntheticLambda6`(29.toByte())
                        label = ComposableLambdaImpl(2136176056, false, content)
                        SearchServiceKt.`lambda$2136176056` = label
                    }
                    TabKt.OutlinedTextField(baseUrl, onValueChangeFunction, element, false, false, null, null, label, null, null,
                        null, null, false, null, null, null, false, 0, 0, null, null, composer, 12583296, 0, 0,
                        8388472)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The shown value is the rate followed by " Hz", so a sampleRate of 16000
                    // displays as "16000 Hz".
                    val sampleRateText = "${setting.sampleRate} Hz"
                    // The options come from DEEPSEEK_ASR_SAMPLE_RATES. The callback built with
                    // selector 2 is cast to take a String.
                    val sampleRates = ASRProviderConfigureKt.DEEPSEEK_ASR_SAMPLE_RATES
                    val element: FillElement = SizeKt.FillWholeMaxWidth
                    val invalid = composer.changed(onUpdate) or composer.changedInstance(setting)
                    var onValueChange = composer.rememberedValue()
                    if (invalid || onValueChange === policy) {
                        onValueChange = `ASRProviderConfigureKt$$ExternalSyntheticLambda48`(2.toByte(), onUpdate, setting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // Unlike the text branches, this passes a fixed option list plus a
                    // SettingMediaPageKt lambda built with selector 25. That lambda is created
                    // fresh on each execution rather than remembered.
                    Mod.SelectTextField(sampleRateText, sampleRates, onValueChange as Function1<String, Unit>, element, null, true, null, null,
                        `SettingMediaPageKt$$ExternalSyntheticLambda14`(25.toByte()), composer, 199680, 208)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // segmentDurationSec goes to a number input whose callback takes a nullable
                    // Int, labelled "Segment Duration (s)".
                    val segmentDurationSec = setting.segmentDurationSec
                    val invalid = composer.changed(onUpdate) or composer.changedInstance(setting)
                    var onValueChange = composer.rememberedValue()
                    if (invalid || onValueChange === policy) {
                        onValueChange = `ASRProviderConfigureKt$$ExternalSyntheticLambda48`(3.toByte(), onUpdate, setting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    InputKt.OutlinedNumberInput(segmentDurationSec, onValueChange as Function1<Int?, Unit>, SizeKt.FillWholeMaxWidth,
                        "Segment Duration (s)", null, composer, 3456, 16)
                } else {
                    // Skipping leaves the previously emitted input and its stored callback as they
                    // were.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
