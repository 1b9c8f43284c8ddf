/*
 * Renders one fixed text label for the speech-recognition provider settings screen. The byte
 * passed at construction chooses the label. Each call to invoke maps that byte through the when to
 * either a string resource or a literal string and emits a single Text. The only state is the
 * constant arity, so a given instance always renders the same label.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dousha.cat.R

// Shared composable label content; `arity` selects which label is rendered.
internal class AsrProviderConfigureLambda(
    private val arity: Byte,
) {
    /**
     * Being composable lets stringResource resolve text for the current configuration, so invoke
     * can only be called from inside a composable scope.
     */
    @Composable
    operator fun invoke() {
        // The byte widens to an Int in -128..127. Every value outside 0..28, including negatives,
        // falls to the else branch; for example, both 29 and -1 render the else text.
        when (arity.toInt()) {
            0 -> {
                // This label is a literal rather than a resource, so it does not follow the app
                // locale. It tells the user that the device's built-in speech recognition is used
                // and needs no API key.
                Text("使用设备自带的语音识别服务，无需 API Key 配置")
            }

            1 -> {
                Text(stringResource(R.string.setting_asr_configure_language_iso_desc))
            }

            2 -> {
                Text(stringResource(R.string.setting_asr_configure_websocket_url))
            }

            3 -> {
                Text(stringResource(R.string.setting_asr_configure_language))
            }

            4 -> {
                Text(stringResource(R.string.setting_asr_configure_silence_duration_desc))
            }

            5 -> {
                Text(stringResource(R.string.setting_asr_configure_provider_type))
            }

            6 -> {
                Text(stringResource(R.string.setting_asr_configure_api_key))
            }

            7 -> {
                Text(stringResource(R.string.setting_asr_configure_step_api_key_desc))
            }

            8 -> {
                Text(stringResource(R.string.setting_asr_configure_prefix_padding))
            }

            9 -> {
                Text(stringResource(R.string.setting_asr_configure_volcengine_websocket_desc))
            }

            10 -> {
                Text(stringResource(R.string.setting_asr_configure_step_itn_desc))
            }

            11 -> {
                Text(stringResource(R.string.setting_asr_configure_language_code_desc))
            }

            12 -> {
                Text(stringResource(R.string.setting_asr_configure_model))
            }

            13 -> {
                // This is the same resource as branch 4. Likewise, 3 and 19, 12/20/22, 23 and 27,
                // and 24 and 28 each render identical text despite different arity values.
                Text(stringResource(R.string.setting_asr_configure_silence_duration_desc))
            }

            14 -> {
                Text(stringResource(R.string.setting_asr_configure_dashscope_websocket_desc))
            }

            15 -> {
                Text(stringResource(R.string.setting_asr_configure_segment_duration))
            }

            16 -> {
                Text(stringResource(R.string.setting_asr_configure_sample_rate))
            }

            17 -> {
                Text(stringResource(R.string.setting_asr_configure_step_timestamp))
            }

            18 -> {
                Text(stringResource(R.string.setting_asr_configure_vad_threshold))
            }

            19 -> {
                Text(stringResource(R.string.setting_asr_configure_language))
            }

            20 -> {
                Text(stringResource(R.string.setting_asr_configure_model))
            }

            21 -> {
                Text(stringResource(R.string.setting_asr_configure_mimo_api_key_desc))
            }

            22 -> {
                Text(stringResource(R.string.setting_asr_configure_model))
            }

            23 -> {
                Text(stringResource(R.string.setting_asr_configure_base_url))
            }

            24 -> {
                Text(stringResource(R.string.setting_asr_configure_silence_duration))
            }

            25 -> {
                Text(stringResource(R.string.setting_asr_configure_dashscope_api_key_desc))
            }

            26 -> {
                Text(stringResource(R.string.setting_asr_configure_prompt_desc))
            }

            27 -> {
                Text(stringResource(R.string.setting_asr_configure_base_url))
            }

            28 -> {
                Text(stringResource(R.string.setting_asr_configure_silence_duration))
            }

            else -> {
                // This literal explains the segment interval: audio is uploaded for recognition
                // every N seconds, and 0 means it is uploaded only when recording stops. A segment
                // is capped near 110 seconds and longer ones are split automatically. Any unmapped
                // arity shows this text.
                Text("录音每满多少秒上传识别一段，0 表示停止录音时才上传。单段最长约 110 秒，超出会自动切段")
            }
        }
    }
}
