/*
 * The provider for OpenAI-compatible chat APIs: it posts the chat's messages to the provider's
 * `{baseUrl}/chat/completions` for the model, with `stream: true` and the provider's key as a
 * Bearer token, and hands on the answer as it streams: server-sent events whose data are the
 * answer's chunks (StreamChunk, decoded by their serializers in ai/ui), ended by `[DONE]`.
 */
package me.quanebex.ai.provider.providers.openai

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.ai.ui.StreamChunk
import me.quanebex.ai.ui.UIMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class OpenAIProvider(private val client: OkHttpClient) {
    /** The answer of [model] of [setting] to [messages], chunk by chunk. */
    fun streamText(setting: ProviderSetting, model: Model, messages: List<UIMessage>): Flow<StreamChunk> = flow {
        val body = buildJsonObject {
            put("model", model.modelId)
            put("stream", true)
            putJsonArray("messages") {
                for (message in messages) addJsonObject {
                    put("role", message.role.name.lowercase())
                    put("content", message.toText())
                }
            }
        }.toString()
        val request = Request.Builder()
            .url(setting.baseUrl.trimEnd('/') + "/chat/completions")
            .header("Authorization", "Bearer ${setting.apiKey}")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}: ${response.body.string().take(200)}")
            val source = response.body.source()
            while (true) {
                val line = source.readUtf8Line() ?: break
                if (!line.startsWith("data:")) continue
                val data = line.removePrefix("data:").trim()
                if (data == "[DONE]") break
                emit(json.decodeFromString(StreamChunk.serializer(), data))
            }
        }
    }.flowOn(Dispatchers.IO)

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
