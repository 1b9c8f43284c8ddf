/*
 * The speech settings: the speech-recognition providers (each kind's form from
 * ASRProviderConfigure) and the text-to-speech providers (each kind's fields through its form's
 * updaters), with a button per kind that adds one. Every change saves the provider through
 * SettingModelPageLambda1 (17 for recognition, 16 for speech).
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl
import me.quanebex.rikkahub.ui.pages.setting.components.TTSProviderConfigureKtExternalSyntheticLambda102
import me.quanebex.rikkahub.ui.pages.setting.components.TTSProviderConfigureKtExternalSyntheticLambda103
import me.quanebex.rikkahub.ui.pages.setting.components.TTSProviderConfigureKtExternalSyntheticLambda105
import me.quanebex.rikkahub.ui.pages.setting.components.TTSProviderConfigureKtExternalSyntheticLambda139
import me.quanebex.rikkahub.ui.pages.setting.components.asrProviderBasicItems
import me.quanebex.rikkahub.ui.pages.setting.components.asrProviderConfigureItems
import me.quanebex.tts.provider.TTSProviderSetting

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
                    asrProviderBasicItems(provider, saveAsr)
                    asrProviderConfigureItems(provider, saveAsr)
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
            field(R.string.setting_speech_speed, provider.speed.toString(), { edit(6)((it as String).toFloatOrNull() ?: provider.speed) })
        }
        is TTSProviderSetting.MiniMax -> {
            val edit = { id: Int -> TTSProviderConfigureKtExternalSyntheticLambda103(id.toByte(), save, provider) }
            field(R.string.setting_asr_configure_api_key, provider.apiKey, edit(0))
            field(R.string.setting_asr_configure_base_url, provider.baseUrl, edit(5))
            field(R.string.setting_asr_configure_model, provider.model, edit(1))
            field(R.string.setting_speech_voice, provider.voiceId, edit(2))
            field(R.string.setting_speech_speed, provider.speed.toString(), { edit(4)((it as String).toFloatOrNull() ?: provider.speed) })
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
        }
    }
}

private fun CardGroupScopeImpl.field(label: Int, value: String, onChange: (Any?) -> Any?) =
    formItem(label = { Text(stringResource(label)) }, tail = {
        OutlinedTextField(value = value, onValueChange = { onChange(it) }, modifier = Modifier.fillMaxWidth(), singleLine = true)
    })
