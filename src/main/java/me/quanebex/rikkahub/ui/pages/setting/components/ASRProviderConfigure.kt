/*
 * Builds the settings rows for a speech-recognition provider inside a card group, working as a
 * controlled form. The displayed values always come from the setting passed in, and every edit is
 * reported through onChange as a new setting object. The basic rows hold the type label and
 * display name common to all providers. The provider rows branch on the concrete subtype and emit
 * only the fields that subtype has. A text field only shows a typed character once the caller
 * stores the new setting and recomposes with it; dropping the value in onChange makes the field
 * appear frozen.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl

// Common part shared by every provider: type header and editable display name
fun CardGroupScopeImpl.asrProviderBasicItems(
    setting: ASRProviderSetting,
    onChange: (ASRProviderSetting) -> Unit,
) {
    // The trailing text is the runtime simple name of the setting's class, so a DashScope setting
    // shows "DashScope". simpleName is null for anonymous classes, and the elvis then shows an
    // empty label instead of failing.
    item(
        headlineContent = { Text("Provider") },
        trailingContent = { Text(setting::class.simpleName ?: "") },
        supportingContent = { Text("Speech recognition provider") },
    )
    // The name is edited through copyProvider rather than copy, because name is reached through
    // the base type here and the subtype is never narrowed in this function.
    formItem(
        label = { Text("Name") },
        description = { Text("Display name of this provider") },
        tail = {
            OutlinedTextField(
                value = setting.name,
                onValueChange = { onChange(setting.copyProvider(name = it)) },
            )
        }
    )
}

/**
 * Adds the fields specific to the provider, and nothing for shared fields such as the name. Rows
 * are added in the order written, so reordering formItem calls inside a branch reorders them on
 * screen.
 */
fun CardGroupScopeImpl.asrProviderConfigureItems(
    setting: ASRProviderSetting,
    onChange: (ASRProviderSetting) -> Unit,
) {
    // Smart casts in each branch make setting the concrete subtype, so copy here is the subtype's
    // own copy and the value passed to onChange keeps that subtype.
    when (setting) {
        is ASRProviderSetting.OpenAIRealtime -> {
            // Each keystroke calls onChange with a copy in which only apiKey is replaced and every
            // other field is carried over from the current setting. The key is shown in plain
            // text, because no visual transformation is set on this field.
            formItem(
                label = { Text("API Key") },
                description = { Text("OpenAI API Key for Realtime") },
                tail = {
                    OutlinedTextField(
                        value = setting.apiKey,
                        onValueChange = { onChange(setting.copy(apiKey = it)) },
                    )
                }
            )
            // The default address in the description is only text for the user, and this code
            // never fills it in. An empty field stays empty in the setting.
            formItem(
                label = { Text("Base URL") },
                description = { Text("Default: https://api.openai.com/v1/") },
                tail = {
                    OutlinedTextField(
                        value = setting.baseUrl,
                        onValueChange = { onChange(setting.copy(baseUrl = it)) },
                    )
                }
            )
            // The model string is stored exactly as typed, with no trimming, so a trailing space
            // becomes part of the value.
            formItem(
                label = { Text("Model") },
                description = { Text("e.g. gpt-4o-transcribe") },
                tail = {
                    OutlinedTextField(
                        value = setting.model,
                        onValueChange = { onChange(setting.copy(model = it)) },
                    )
                }
            )
            // The ISO-639-1 note is a hint only, and nothing here checks the format of the
            // language code.
            formItem(
                label = { Text("Language") },
                description = { Text("ISO-639-1, e.g. en, zh") },
                tail = {
                    OutlinedTextField(
                        value = setting.language,
                        onValueChange = { onChange(setting.copy(language = it)) },
                    )
                }
            )
            // This field stays empty unless the user types a prompt, and the description marks it
            // as optional.
            formItem(
                label = { Text("Prompt") },
                description = { Text("Optional transcription prompt") },
                tail = {
                    OutlinedTextField(
                        value = setting.prompt,
                        onValueChange = { onChange(setting.copy(prompt = it)) },
                    )
                }
            )
            // noiseReductionType is free text. The two values in the description are not offered
            // as choices, so any string can be saved.
            formItem(
                label = { Text("Noise reduction") },
                description = { Text("near_field or far_field") },
                tail = {
                    OutlinedTextField(
                        value = setting.noiseReductionType,
                        onValueChange = { onChange(setting.copy(noiseReductionType = it)) },
                    )
                }
            )
            // vadType is also free text, and server_vad is the only value its description names.
            formItem(
                label = { Text("VAD type") },
                description = { Text("server_vad") },
                tail = {
                    OutlinedTextField(
                        value = setting.vadType,
                        onValueChange = { onChange(setting.copy(vadType = it)) },
                    )
                }
            )
            // vadThreshold is bound directly to a text field, so it is held as a String. The 0.0
            // to 1.0 range is shown only as a hint, and a value such as "1.5" or "abc" is passed
            // to onChange unchanged.
            formItem(
                label = { Text("VAD threshold") },
                description = { Text("0.0 - 1.0") },
                tail = {
                    OutlinedTextField(
                        value = setting.vadThreshold,
                        onValueChange = { onChange(setting.copy(vadThreshold = it)) },
                    )
                }
            )
        }

        is ASRProviderSetting.DashScope -> {
            // This is the same controlled pattern as the other branches, but it copies the
            // DashScope subtype, so these edits never affect another provider's key.
            formItem(
                label = { Text("API Key") },
                description = { Text("DashScope API Key") },
                tail = {
                    OutlinedTextField(
                        value = setting.apiKey,
                        onValueChange = { onChange(setting.copy(apiKey = it)) },
                    )
                }
            )
            // The default shown here is a websocket address. The field accepts any text, and the
            // scheme is not checked.
            formItem(
                label = { Text("Base URL") },
                description = { Text("Default: wss://dashscope.aliyuncs.com/api-ws/v1/realtime") },
                tail = {
                    OutlinedTextField(
                        value = setting.baseUrl,
                        onValueChange = { onChange(setting.copy(baseUrl = it)) },
                    )
                }
            )
            // The description names a single model string, and the field can still be set to any
            // other value.
            formItem(
                label = { Text("Model") },
                description = { Text("qwen3-asr-flash-realtime") },
                tail = {
                    OutlinedTextField(
                        value = setting.model,
                        onValueChange = { onChange(setting.copy(model = it)) },
                    )
                }
            )
            // This language field takes its own value, separate from the language field in any
            // other provider branch.
            formItem(
                label = { Text("Language") },
                description = { Text("ISO-639-1, e.g. zh, en") },
                tail = {
                    OutlinedTextField(
                        value = setting.language,
                        onValueChange = { onChange(setting.copy(language = it)) },
                    )
                }
            )
            // The threshold is a number edited as text (an edit that isn't a number is not
            // taken), and the range in the description is not enforced here.
            formItem(
                label = { Text("VAD threshold") },
                description = { Text("0.0 - 1.0") },
                tail = {
                    var vadText by remember { mutableStateOf(setting.vadThreshold.toString()) }
                    val parsed = vadText.toFloatOrNull()
                    OutlinedTextField(
                        value = if (parsed == null || parsed == setting.vadThreshold) vadText else setting.vadThreshold.toString(),
                        onValueChange = {
                            vadText = it
                            it.toFloatOrNull()?.let { v -> onChange(setting.copy(vadThreshold = v)) }
                        },
                    )
                }
            )
            // prompt is the last DashScope row and may be left empty.
            formItem(
                label = { Text("Prompt") },
                description = { Text("Optional context for recognition") },
                tail = {
                    OutlinedTextField(
                        value = setting.prompt,
                        onValueChange = { onChange(setting.copy(prompt = it)) },
                    )
                }
            )
        }

        is ASRProviderSetting.Volcengine -> {
            // Volcengine takes two credentials, an app key and an access key, instead of a single
            // API key. Each is edited on its own, and copy replaces only that field.
            formItem(
                label = { Text("App Key") },
                description = { Text("Volcengine APP Key") },
                tail = {
                    OutlinedTextField(
                        value = setting.appKey,
                        onValueChange = { onChange(setting.copy(appKey = it)) },
                    )
                }
            )
            // The access key is shown as plain text, the same as the app key.
            formItem(
                label = { Text("Access Key") },
                description = { Text("Volcengine Access Key") },
                tail = {
                    OutlinedTextField(
                        value = setting.accessKey,
                        onValueChange = { onChange(setting.copy(accessKey = it)) },
                    )
                }
            )
            // The default shown is a websocket endpoint. Nothing here fills it in when the field
            // is blank.
            formItem(
                label = { Text("Base URL") },
                description = { Text("Default: wss://openspeech.bytedance.com/api/v3/sauc/bigmodel_async") },
                tail = {
                    OutlinedTextField(
                        value = setting.baseUrl,
                        onValueChange = { onChange(setting.copy(baseUrl = it)) },
                    )
                }
            )
            // The label reads Resource but the field bound to it is resourceId. The default in the
            // description is only display text.
            formItem(
                label = { Text("Resource") },
                description = { Text("Default: volc.seedasr.sauc.duration") },
                tail = {
                    OutlinedTextField(
                        value = setting.resourceId,
                        onValueChange = { onChange(setting.copy(resourceId = it)) },
                    )
                }
            )
            // This field expects region-tagged codes such as zh-CN, unlike the two-letter codes
            // shown in the other branches. The format is not checked.
            formItem(
                label = { Text("Language") },
                description = { Text("e.g. zh-CN, en-US") },
                tail = {
                    OutlinedTextField(
                        value = setting.language,
                        onValueChange = { onChange(setting.copy(language = it)) },
                    )
                }
            )
        }

        is ASRProviderSetting.MiMo -> {
            // The description says this key is also used for TTS. This form edits only the copy
            // held in this ASR setting.
            formItem(
                label = { Text("API Key") },
                description = { Text("MiMo API Key (also used for TTS)") },
                tail = {
                    OutlinedTextField(
                        value = setting.apiKey,
                        onValueChange = { onChange(setting.copy(apiKey = it)) },
                    )
                }
            )
            // The endpoint description is shown as written, and the field stores whatever URL the
            // user types.
            formItem(
                label = { Text("Base URL") },
                description = { Text("MiMo API 端点，默认 https://api.xiaomimimo.com/v1") },
                tail = {
                    OutlinedTextField(
                        value = setting.baseUrl,
                        onValueChange = { onChange(setting.copy(baseUrl = it)) },
                    )
                }
            )
            // The model description names a default and an alternative model. Both are only text,
            // and the field accepts any string.
            formItem(
                label = { Text("Model") },
                description = { Text("当前默认 mimo-v2.5；天时录音转写可改为 mimo-v2.5-pro") },
                tail = {
                    OutlinedTextField(
                        value = setting.model,
                        onValueChange = { onChange(setting.copy(model = it)) },
                    )
                }
            )
            // The language code is stored as typed, with no validation.
            formItem(
                label = { Text("Language") },
                description = { Text("e.g. zh, en") },
                tail = {
                    OutlinedTextField(
                        value = setting.language,
                        onValueChange = { onChange(setting.copy(language = it)) },
                    )
                }
            )
            // format is free text describing the audio container, with wav given as the example.
            formItem(
                label = { Text("Audio format") },
                description = { Text("e.g. wav") },
                tail = {
                    OutlinedTextField(
                        value = setting.format,
                        onValueChange = { onChange(setting.copy(format = it)) },
                    )
                }
            )
            // The prompt label and description are written in Chinese. Like the other prompt
            // fields, the value is stored as typed and may be empty.
            formItem(
                label = { Text("提示词") },
                description = { Text("用于引导模型输出原文转写或清洗格式") },
                tail = {
                    OutlinedTextField(
                        value = setting.prompt,
                        onValueChange = { onChange(setting.copy(prompt = it)) },
                    )
                }
            )
        }

        is ASRProviderSetting.Step -> {
            // The Step branch is the only one that mixes text fields with switch rows. It copies
            // the Step subtype for every change.
            formItem(
                label = { Text("API Key") },
                description = { Text("阶跃星辰平台 API Key") },
                tail = {
                    OutlinedTextField(
                        value = setting.apiKey,
                        onValueChange = { onChange(setting.copy(apiKey = it)) },
                    )
                }
            )
            // The default base URL appears only in the description text.
            formItem(
                label = { Text("Base URL") },
                description = { Text("默认: https://api.stepfun.com/v1") },
                tail = {
                    OutlinedTextField(
                        value = setting.baseUrl,
                        onValueChange = { onChange(setting.copy(baseUrl = it)) },
                    )
                }
            )
            // The description names two model identifiers, but no selection list is offered, so a
            // misspelled model is saved as typed.
            formItem(
                label = { Text("Model") },
                description = { Text("step-asr-revision 或 step-asr-1.1") },
                tail = {
                    OutlinedTextField(
                        value = setting.model,
                        onValueChange = { onChange(setting.copy(model = it)) },
                    )
                }
            )
            // The hint allows either ISO-639-1 or BCP-47 codes, for example zh or en-US. Neither
            // format is checked here.
            formItem(
                label = { Text("Language") },
                description = { Text("ISO-639-1 或 BCP-47, e.g. zh, en-US, ja") },
                tail = {
                    OutlinedTextField(
                        value = setting.language,
                        onValueChange = { onChange(setting.copy(language = it)) },
                    )
                }
            )
            // According to its description, this prompt applies to only one model. The form saves
            // it whatever model is set.
            formItem(
                label = { Text("Prompt（可选）") },
                description = { Text("专业名词/热词提示,仅 stepaudio-asr 生效") },
                tail = {
                    OutlinedTextField(
                        value = setting.prompt,
                        onValueChange = { onChange(setting.copy(prompt = it)) },
                    )
                }
            )
            // responseFormat is free text, and json and text appear only as examples.
            formItem(
                label = { Text("Response format") },
                description = { Text("e.g. json, text") },
                tail = {
                    OutlinedTextField(
                        value = setting.responseFormat,
                        onValueChange = { onChange(setting.copy(responseFormat = it)) },
                    )
                }
            )
            // switchItem passes the new Boolean to onToggle, which writes it into enableItn
            // through copy. The switch follows setting.enableItn, so it only flips once the caller
            // stores the change.
            switchItem(
                state = setting.enableItn,
                label = { Text("Inverse Text Normalization (ITN)") },
                description = { Text("识别结果格式化（日期、数字等）") },
                onToggle = { onChange(setting.copy(enableItn = it)) },
            )
            // This is the same controlled toggle, bound to enableTimestamp and independent of the
            // ITN switch.
            switchItem(
                state = setting.enableTimestamp,
                label = { Text("Token 时间戳") },
                description = { Text("返回 timestamps 字段,便于字幕/热点定位") },
                onToggle = { onChange(setting.copy(enableTimestamp = it)) },
            )
            // The audio format row comes after the switches, so it appears last in the Step group.
            // The field it edits is audioFormat, which differs from the format field in the MiMo
            // branch.
            formItem(
                label = { Text("Audio format") },
                description = { Text("e.g. wav") },
                tail = {
                    OutlinedTextField(
                        value = setting.audioFormat,
                        onValueChange = { onChange(setting.copy(audioFormat = it)) },
                    )
                }
            )
        }

        is ASRProviderSetting.DeepSeek -> {
            // The description says this key is for multimodal analysis. Like every other key
            // field, it is stored in plain text as typed.
            formItem(
                label = { Text("API Key") },
                description = { Text("DeepSeek API Key（用于多模态分析）") },
                tail = {
                    OutlinedTextField(
                        value = setting.apiKey,
                        onValueChange = { onChange(setting.copy(apiKey = it)) },
                    )
                }
            )
            // The default base URL is shown only in the description.
            formItem(
                label = { Text("Base URL") },
                description = { Text("默认: https://api.deepseek.com/v1") },
                tail = {
                    OutlinedTextField(
                        value = setting.baseUrl,
                        onValueChange = { onChange(setting.copy(baseUrl = it)) },
                    )
                }
            )
            // The model field starts from whatever the setting holds, and the description only
            // names a default.
            formItem(
                label = { Text("Model") },
                description = { Text("默认 deepseek-v4-pro, 可换更重模型") },
                tail = {
                    OutlinedTextField(
                        value = setting.model,
                        onValueChange = { onChange(setting.copy(model = it)) },
                    )
                }
            )
            // prompt is optional and may be left empty.
            formItem(
                label = { Text("Prompt") },
                description = { Text("Optional analysis prompt") },
                tail = {
                    OutlinedTextField(
                        value = setting.prompt,
                        onValueChange = { onChange(setting.copy(prompt = it)) },
                    )
                }
            )
        }

        is ASRProviderSetting.System -> {
            // The System provider has no editable fields, so a single informational row is shown
            // and onChange is never called from this branch.
            item(
                headlineContent = { Text("系统语音识别") },
                supportingContent = { Text("使用系统内置的语音识别能力,不消耗额外费用，支持的语言取决于系统语言包") }
            )
        }

        is ASRProviderSetting.Team -> {
            // Team also needs no configuration from the user, so only a descriptive item is added
            // and this branch never calls onChange.
            item(
                headlineContent = { Text("团队提供") },
                supportingContent = { Text("使用小组提供的Step语音识别能力,无需配置，消耗小组资源，请谨慎使用") }
            )
        }
    }
}
