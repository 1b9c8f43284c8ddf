/*
 * Renders one labelled input for a DashScope ASR setting, chosen by classId, inside a Compose
 * composition. Each branch reads one field of setting, fetches or builds a change callback from
 * onUpdate and setting, and passes both to a full-width text or number field. The callbacks are
 * stored in the composer, so they carry over between recompositions of the same call site.
 * Text-field labels are kept in static fields on SearchServiceKt and shared by every instance of
 * this class.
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
import me.quanebex.rikkahub.ui.pages.setting.`PromptSlot$$ExternalSyntheticLambda1`
import me.quanebex.search.SearchServiceKt
import me.quanebex.ui.components.InputKt

/**
 * onUpdate and setting are captured here and checked against the composer on every call, so a
 * change in either rebuilds the remembered callback of whichever field is shown.
 */
@Suppress("UNCHECKED_CAST")
class `ASRProviderConfigureKt$$ExternalSyntheticLambda24`(
    // Selects which DashScope field this lambda renders an input for
    val classId: Byte,
    val onUpdate: (ASRProviderSetting) -> Unit,
    val setting: ASRProviderSetting.DashScope,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Called with the composer as o1 and the changed flags as o2, and always returns Unit; the
     * field is emitted straight into the composer. Passing other types for o1 or o2 makes the
     * casts below throw ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val unit = Unit
        // This is the sentinel that rememberedValue returns while the slot is still empty. The
        // identity checks below compare against it to detect the first composition.
        val policy: NeverEqualPolicy = `Composer$Companion`.Empty
        val composer = o1 as GapComposer
        val changed = o2 as Int
        // classId 0 gives the API key, 1 the websocket URL, 2 the model, 3 the language and 4 the
        // VAD threshold. Any other value, including negative bytes, falls through to the silence
        // duration.
        when (classId.toInt()) {
            0 -> {
                // The body runs only when shouldExecute accepts the low bit of changed and the
                // test of whether its 0x11 bits differ from 16. Otherwise the output from the
                // previous composition is kept.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val apiKey = setting.apiKey
                    // A non-short-circuiting or is used, so both comparisons always run and each
                    // one updates the value it stores in the composer.
                    val invalid = composer.changed(onUpdate) or composer.changedInstance(setting)
                    var onValueChange = composer.rememberedValue()
                    // The callback is rebuilt when onUpdate or setting changed, or on first
                    // composition while the slot holds the sentinel. Otherwise the stored instance
                    // is reused, so the text field gets the same callback object.
                    if (invalid || onValueChange === policy) {
                        // The byte given to Lambda46 is that class's own selector and does not
                        // match classId. Here 3 goes with the API-key field.
                        onValueChange = `ASRProviderConfigureKt$$ExternalSyntheticLambda46`(3.toByte(), onUpdate, setting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val onValueChangeFunction = onValueChange as Function1<String, Unit>
                    val element: FillElement = SizeKt.FillWholeMaxWidth
                    // The label composable is created once, by the first call that finds the
                    // static field null. After that, every later call and every instance of this
                    // class reuses it.
                    var label = SearchServiceKt.`lambda$990430669`
                    if (label == null) {
                        val content = `PromptSlot$$ExternalSyntheticLambda1`(27.toByte())
                        label = ComposableLambdaImpl(990430669, false, content)
                        SearchServiceKt.`lambda$990430669` = label
                    }
                    // Only the value, callback, full-width modifier and label are supplied. The
                    // other positional arguments are passed as false, null or zero.
                    TabKt.OutlinedTextField(apiKey, onValueChangeFunction, element, false, false, null, null, label, null, null,
                        null, null, false, null, null, null, false, 0, 0, null, null, composer, 12583296, 0, 0,
                        8388472)
                } else {
                    // Skipping keeps the field emitted last time and leaves the remembered
                    // callback untouched.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val websocketUrl = setting.websocketUrl
                    val invalid = composer.changed(onUpdate) or composer.changedInstance(setting)
                    var onValueChange = composer.rememberedValue()
                    if (invalid || onValueChange === policy) {
                        // Selector 1 is used for websocketUrl, 0 for model, 2 for language, 5 for
                        // the VAD threshold and 4 for the silence duration.
                        onValueChange = `ASRProviderConfigureKt$$ExternalSyntheticLambda46`(1.toByte(), onUpdate, setting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val onValueChangeFunction = onValueChange as Function1<String, Unit>
                    val element: FillElement = SizeKt.FillWholeMaxWidth
                    // This uses the same once-only label caching as the API-key branch, under its
                    // own static field and key.
                    var label = SearchServiceKt.`_lambda$_2132433788`
                    if (label == null) {
                        val content = `ComposableSingletons$ProviderConfigureKt$$ExternalSyntheticLambda0`(13.toByte())
                        label = ComposableLambdaImpl(-2132433788, false, content)
                        SearchServiceKt.`_lambda$_2132433788` = label
                    }
                    TabKt.OutlinedTextField(websocketUrl, onValueChangeFunction, element, false, false, null, null, label, null,
                        null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 12583296,
                        0, 0, 8388472)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val model = setting.model
                    val invalid = composer.changed(onUpdate) or composer.changedInstance(setting)
                    var onValueChange = composer.rememberedValue()
                    if (invalid || onValueChange === policy) {
                        onValueChange = `ASRProviderConfigureKt$$ExternalSyntheticLambda46`(0.toByte(), onUpdate, setting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val onValueChangeFunction = onValueChange as Function1<String, Unit>
                    val element: FillElement = SizeKt.FillWholeMaxWidth
                    var label = SearchServiceKt.`lambda$228327109`
                    if (label == null) {
                        val content = `ComposableSingletons$ProviderConfigureKt$$ExternalSyntheticLambda0`(7.toByte())
                        label = ComposableLambdaImpl(228327109, false, content)
                        SearchServiceKt.`lambda$228327109` = label
                    }
                    TabKt.OutlinedTextField(model, onValueChangeFunction, element, false, false, null, null, label, null, null,
                        null, null, false, null, null, null, false, 0, 0, null, null, composer, 12583296, 0, 0,
                        8388472)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val language = setting.language
                    val invalid = composer.changed(onUpdate) or composer.changedInstance(setting)
                    var onValueChange = composer.rememberedValue()
                    if (invalid || onValueChange === policy) {
                        onValueChange = `ASRProviderConfigureKt$$ExternalSyntheticLambda46`(2.toByte(), onUpdate, setting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val onValueChangeFunction = onValueChange as Function1<String, Unit>
                    val element: FillElement = SizeKt.FillWholeMaxWidth
                    var label = SearchServiceKt.`_lambda$_1705879290`
                    if (label == null) {
                        val content = `ComposableSingletons$ASRProviderConfigureKt$$ExternalSyntheticLambda1`(4.toByte())
                        label = ComposableLambdaImpl(-1705879290, false, content)
                        SearchServiceKt.`_lambda$_1705879290` = label
                    }
                    TabKt.OutlinedTextField(language, onValueChangeFunction, element, false, false, null, null, label, null,
                        null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 12583296,
                        0, 0, 8388472)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // vadThreshold is shown in a number input instead of a text field, and its
                    // callback is cast to take a nullable Float.
                    val vadThreshold = setting.vadThreshold
                    val invalid = composer.changed(onUpdate) or composer.changedInstance(setting)
                    var onValueChange = composer.rememberedValue()
                    if (invalid || onValueChange === policy) {
                        onValueChange = `ASRProviderConfigureKt$$ExternalSyntheticLambda46`(5.toByte(), onUpdate, setting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    InputKt.OutlinedNumberInput(vadThreshold, onValueChange as Function1<Float?, Unit>, SizeKt.FillWholeMaxWidth,
                        "VAD Threshold", null, composer, 3456, 16)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // This is reached for classId 5 and every other value not matched above, and it
                // renders the silence duration.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val silenceDurationMs = setting.silenceDurationMs
                    val invalid = composer.changed(onUpdate) or composer.changedInstance(setting)
                    var onValueChange = composer.rememberedValue()
                    if (invalid || onValueChange === policy) {
                        onValueChange = `ASRProviderConfigureKt$$ExternalSyntheticLambda46`(4.toByte(), onUpdate, setting)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The callback is cast to take a nullable Int, and the label is the literal
                    // "Silence Duration" rather than a cached composable.
                    InputKt.OutlinedNumberInput(silenceDurationMs, onValueChange as Function1<Int?, Unit>, SizeKt.FillWholeMaxWidth,
                        "Silence Duration", null, composer, 3456, 16)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
