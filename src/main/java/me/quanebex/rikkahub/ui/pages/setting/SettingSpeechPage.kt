/*
 * The speech settings: the speech-recognition providers (each kind's form from
 * ASRProviderConfigure; DeepSeek's and DashScope's from R8's rows of those forms,
 * ASRProviderConfigureKt$$ExternalSyntheticLambda3 and 24, under the form's labels) and the
 * text-to-speech providers (each kind's fields through its form's updaters, Step's choices through
 * its rows, TTSProviderConfigureKtExternalSyntheticLambda11), with a button per kind that adds one.
 * Every change saves the provider through SettingModelPageLambda1 (17 for recognition, 16 for speech).
 * A tap on a recognition provider's name makes it the one dictation and voice mode use
 * (Settings.selectedASRProviderId); the chosen one is marked.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl
import me.quanebex.rikkahub.ui.components.ui.ShowSlot
import me.quanebex.rikkahub.ui.pages.setting.components.`ASRProviderConfigureKt$$ExternalSyntheticLambda24`
import me.quanebex.rikkahub.ui.pages.setting.components.`ASRProviderConfigureKt$$ExternalSyntheticLambda3`
import me.quanebex.rikkahub.ui.pages.setting.components.ASRProviderConfigureLambda
import me.quanebex.rikkahub.ui.pages.setting.components.AsrProviderConfigureLambda
import me.quanebex.rikkahub.ui.pages.setting.components.TTSProviderConfigureKtExternalSyntheticLambda102
import me.quanebex.rikkahub.ui.pages.setting.components.TTSProviderConfigureKtExternalSyntheticLambda103
import me.quanebex.rikkahub.ui.pages.setting.components.TTSProviderConfigureKtExternalSyntheticLambda105
import me.quanebex.rikkahub.ui.pages.setting.components.TTSProviderConfigureKtExternalSyntheticLambda11
import me.quanebex.rikkahub.ui.pages.setting.components.TTSProviderConfigureKtExternalSyntheticLambda139
import me.quanebex.rikkahub.ui.pages.setting.components.asrProviderBasicItems
import me.quanebex.rikkahub.ui.pages.setting.components.asrProviderConfigureItems
import me.quanebex.tts.provider.TTSProviderSetting
import me.quanebex.ui.components.OutlinedNumberInput

@Composable
fun SettingSpeechPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    val saveAsr = SettingModelPageLambda1(vm, 17)
    val saveTts = SettingModelPageLambda1(vm, 16)
    SettingScaffold(title = { Text(stringResource(R.string.setting_page_speech)) }) {
        item {
            AddButtons(
                R.string.setting_speech_add_asr,
                listOf(
                    "Team" to { ASRProviderSetting.Team("", "", "", "") }, "DeepSeek" to { ASRProviderSetting.DeepSeek() },
                    "OpenAI Realtime" to { ASRProviderSetting.OpenAIRealtime() }, "DashScope" to { ASRProviderSetting.DashScope() },
                    "Volcengine" to { ASRProviderSetting.Volcengine() }, "MiMo" to { ASRProviderSetting.MiMo() },
                    "Step" to { ASRProviderSetting.Step() }, "System" to { ASRProviderSetting.System() },
                ),
                saveAsr,
            )
        }
        for (provider in settings.asrProviders) {
            item(key = provider.id.toString()) {
                CardGroup {
                    item(
                        onClick = { vm.updateSettings { it.copy(selectedASRProviderId = provider.id) } },
                        leadingContent = { RadioButton(selected = settings.selectedASRProviderId == provider.id, onClick = null) },
                        headlineContent = { Text(provider.name) },
                    )
                    asrProviderBasicItems(provider, saveAsr)
                    when (provider) {
                        is ASRProviderSetting.DeepSeek -> deepSeekItems(provider, saveAsr)
                        is ASRProviderSetting.DashScope -> dashScopeItems(provider, saveAsr)
                        else -> asrProviderConfigureItems(provider, saveAsr)
                    }
                }
            }
        }
        item {
            AddButtons(
                R.string.setting_speech_add_tts,
                listOf(
                    "Fish Audio" to { TTSProviderSetting.FishAudio() }, "MiniMax" to { TTSProviderSetting.MiniMax() },
                    "MiMo TTS" to { TTSProviderSetting.MiMo() }, "Gemini" to { TTSProviderSetting.Gemini() },
                    "Step TTS" to { TTSProviderSetting.Step() },
                ),
                saveTts,
            )
        }
        for (provider in settings.ttsProviders) {
            item(key = provider.id.toString()) { CardGroup { ttsProviderItems(provider, saveTts) } }
        }
    }
}

/** Buttons that each add a provider of one kind. */
@Composable
private fun <T : Any> AddButtons(title: Int, kinds: List<Pair<String, () -> T>>, save: (T) -> Unit) {
    CardGroup(title = { Text(stringResource(title)) }) {
        rows += {
            FlowRow(Modifier.padding(8.dp)) {
                for ((name, make) in kinds) {
                    OutlinedButton(onClick = { save(make()) }, modifier = Modifier.padding(4.dp)) { Text(name) }
                }
            }
        }
    }
}

/** A text-to-speech provider's name and fields, each edit through its kind's updater. */
private fun CardGroupScopeImpl.ttsProviderItems(provider: TTSProviderSetting, save: (TTSProviderSetting) -> Unit) {
    item(headlineContent = { Text(provider.name) }, supportingContent = { Text(stringResource(R.string.setting_speech_tts_provider)) })
    when (provider) {
        is TTSProviderSetting.FishAudio -> {
            val edit = { id: Int -> TTSProviderConfigureKtExternalSyntheticLambda102(id.toByte(), save, provider) }
            field(R.string.setting_asr_configure_api_key, provider.apiKey, edit(1))
            field(R.string.setting_asr_configure_base_url, provider.baseUrl, edit(4))
            field(R.string.setting_asr_configure_model, provider.model, edit(0))
            field(R.string.setting_speech_voice, provider.referenceId ?: "", edit(3))
            numberField(R.string.setting_speech_speed, provider.speed, edit(6))
        }
        is TTSProviderSetting.MiniMax -> {
            val edit = { id: Int -> TTSProviderConfigureKtExternalSyntheticLambda103(id.toByte(), save, provider) }
            field(R.string.setting_asr_configure_api_key, provider.apiKey, edit(0))
            field(R.string.setting_asr_configure_base_url, provider.baseUrl, edit(5))
            field(R.string.setting_asr_configure_model, provider.model, edit(1))
            field(R.string.setting_speech_voice, provider.voiceId, edit(2))
            numberField(R.string.setting_speech_speed, provider.speed, edit(4))
        }
        is TTSProviderSetting.MiMo -> {
            val edit = { id: Int -> TTSProviderConfigureKtExternalSyntheticLambda105(id.toByte(), save, provider) }
            field(R.string.setting_asr_configure_api_key, provider.apiKey, edit(0))
            field(R.string.setting_asr_configure_base_url, provider.baseUrl, edit(1))
            field(R.string.setting_asr_configure_model, provider.model, edit(2))
            field(R.string.setting_speech_voice, provider.voice, edit(3))
        }
        is TTSProviderSetting.Gemini -> {
            val edit = { id: Int -> TTSProviderConfigureKtExternalSyntheticLambda139(id.toByte(), save, provider) }
            field(R.string.setting_asr_configure_api_key, provider.apiKey, edit(2))
            field(R.string.setting_asr_configure_base_url, provider.baseUrl, edit(1))
            field(R.string.setting_asr_configure_model, provider.model, edit(0))
            field(R.string.setting_speech_voice, provider.voiceName, edit(3))
        }
        is TTSProviderSetting.Step -> {
            field(R.string.setting_asr_configure_api_key, provider.apiKey, { save(provider.copy(apiKey = it as String)) })
            field(R.string.setting_asr_configure_base_url, provider.baseUrl, { save(provider.copy(baseUrl = it as String)) })
            for ((label, options, row) in listOf(
                Triple(R.string.setting_asr_configure_model, STEP_TTS_MODELS, 0),
                Triple(R.string.setting_speech_voice, emptyList<String>(), 1),
                Triple(R.string.setting_speech_response_format, STEP_TTS_FORMATS, 2),
                Triple(R.string.setting_asr_configure_sample_rate, STEP_TTS_SAMPLE_RATES, 3),
            )) {
                formItem(label = { Text(stringResource(label)) }, tail = {
                    TTSProviderConfigureKtExternalSyntheticLambda11(provider, options, save, row.toByte()).invoke(null, currentComposer, 0)
                })
            }
        }
    }
}

private fun CardGroupScopeImpl.field(label: Int, value: String, onChange: (Any?) -> Any?) =
    formItem(label = { Text(stringResource(label)) }, tail = {
        OutlinedTextField(value = value, onValueChange = { onChange(it) }, modifier = Modifier.fillMaxWidth(), singleLine = true)
    })

/** A number's row; an edit that isn't a number stays in the field, so it can be cleared and typed anew. */
private fun CardGroupScopeImpl.numberField(label: Int, value: Float, onChange: (Any?) -> Any?) =
    formItem(label = { Text(stringResource(label)) }, tail = {
        OutlinedNumberInput(value, { number: Float -> onChange(number) }, Modifier.fillMaxWidth())
    })

/** The choices of Step's rows (a model and a voice can also be typed). */
private val STEP_TTS_MODELS = listOf("step-tts-mini")
private val STEP_TTS_FORMATS = listOf("mp3", "wav", "flac", "opus")
private val STEP_TTS_SAMPLE_RATES = listOf("8000", "16000", "22050", "24000")

/**
 * DeepSeek's rows, as R8's form shows them: each a label (and description) of the form's texts
 * (AsrProviderConfigureLambda's kinds) over a field of ASRProviderConfigureKt$$ExternalSyntheticLambda3,
 * which saves its edit.
 */
private fun CardGroupScopeImpl.deepSeekItems(provider: ASRProviderSetting.DeepSeek, save: (ASRProviderSetting) -> Unit) {
    val input = { kind: Int -> `ASRProviderConfigureKt$$ExternalSyntheticLambda3`(kind.toByte(), save, provider) }
    asrRow(6, null, input(0))
    asrRow(23, null, input(1))
    asrRow(16, null, input(2))
    asrRow(15, text(29), input(3))
}

/** DashScope's rows in the same way, over ASRProviderConfigureKt$$ExternalSyntheticLambda24's fields. */
private fun CardGroupScopeImpl.dashScopeItems(provider: ASRProviderSetting.DashScope, save: (ASRProviderSetting) -> Unit) {
    val input = { kind: Int -> `ASRProviderConfigureKt$$ExternalSyntheticLambda24`(kind.toByte(), save, provider) }
    asrRow(6, text(25), input(0))
    asrRow(2, text(14), input(1))
    asrRow(12, { ShowSlot(ASRProviderConfigureLambda(13)) }, input(2))
    asrRow(3, text(1), input(3))
    asrRow(18, null, input(4))
    asrRow(24, text(4), input(5))
}

private fun text(kind: Int): @Composable () -> Unit = { AsrProviderConfigureLambda(kind.toByte())() }

private fun CardGroupScopeImpl.asrRow(label: Int, description: (@Composable () -> Unit)?, field: (Any?, Any?, Any?) -> Any?) =
    formItem(label = text(label), description = description, tail = { field(null, currentComposer, 0) })
