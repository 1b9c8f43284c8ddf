/*
 * Dictation through MiMo's audio model (its OpenAI-compatible `{baseUrl}/chat/completions`): each
 * segment goes as the user's audio input (base64 WAV) with the provider's prompt, or a request to
 * transcribe it, and the answer's text is the segment's text.
 */
package me.quanebex.asr.providers

import android.content.Context
import android.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import me.quanebex.ai.util.flushMiMo
import me.quanebex.asr.ASRProviderSetting
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class MiMoASRController(
    context: Context,
    httpClient: OkHttpClient,
    private val provider: ASRProviderSetting.MiMo,
) : SegmentASRController(context, httpClient) {
    override suspend fun flushAutomatically() = flushMiMo(this)

    override fun transcribe(wav: ByteArray): String {
        val instruction = provider.prompt.ifBlank { "Transcribe the audio" } +
            if (provider.language.isNotBlank()) " (${provider.language})" else ""
        val body = buildJsonObject {
            put("model", provider.model)
            putJsonArray("messages") {
                addJsonObject {
                    put("role", "user")
                    putJsonArray("content") {
                        addJsonObject {
                            put("type", "input_audio")
                            putJsonObject("input_audio") {
                                put("data", Base64.encodeToString(wav, Base64.NO_WRAP))
                                put("format", provider.format)
                            }
                        }
                        addJsonObject { put("type", "text"); put("text", instruction) }
                    }
                }
            }
        }.toString()
        val request = Request.Builder()
            .url(provider.baseUrl.trimEnd('/') + "/chat/completions")
            .header("Authorization", "Bearer ${provider.apiKey}")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        val answer = Json.parseToJsonElement(call(request)).jsonObject
        return answer["choices"]?.jsonArray?.firstOrNull()?.jsonObject?.get("message")?.jsonObject?.get("content")?.jsonPrimitive?.content.orEmpty()
    }
}
