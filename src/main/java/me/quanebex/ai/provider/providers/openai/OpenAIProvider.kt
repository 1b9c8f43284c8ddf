/*
 * The provider for OpenAI-compatible chat APIs: it posts the chat's messages to the provider's
 * `{baseUrl}/chat/completions` for the model, with `stream: true` and the provider's key as a
 * Bearer token, and hands on the answer as it streams: server-sent events whose data are the
 * answer's chunks (StreamChunk, decoded by their serializers in ai/ui), ended by `[DONE]`. The
 * tools the model may call go with the request under `tools`. The models a provider's server
 * offers are read from its `{baseUrl}/models` (OpenAI's list: `data`, each with its `id`).
 */
package me.quanebex.ai.provider.providers.openai

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import me.quanebex.ai.core.Tool
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.ai.ui.StreamChunk
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class OpenAIProvider(private val client: OkHttpClient) {
    /**
     * The answer of [model] of [setting] to [messages], chunk by chunk, with [tools] offered: the
     * model may answer with calls of them, whose results go back in the next request (each tool
     * part of a message as its call, and its output as a `tool` message after it).
     */
    fun streamText(setting: ProviderSetting, model: Model, messages: List<UIMessage>, tools: List<Tool> = emptyList()): Flow<StreamChunk> = flow {
        val body = buildJsonObject {
            put("model", model.modelId)
            put("stream", true)
            putJsonArray("messages") {
                for (message in messages) {
                    val calls = message.parts.filterIsInstance<UIMessagePart.Tool>()
                    addJsonObject {
                        put("role", message.role.name.lowercase())
                        put("content", message.toText())
                        if (calls.isNotEmpty()) putJsonArray("tool_calls") {
                            for (call in calls) addJsonObject {
                                put("id", call.toolCallId)
                                put("type", "function")
                                putJsonObject("function") { put("name", call.toolName); put("arguments", call.input) }
                            }
                        }
                    }
                    for (call in calls) if (call.output != null) addJsonObject {
                        put("role", "tool")
                        put("tool_call_id", call.toolCallId)
                        put("content", call.output)
                    }
                }
            }
            if (tools.isNotEmpty()) putJsonArray("tools") {
                for (tool in tools) addJsonObject {
                    put("type", "function")
                    putJsonObject("function") {
                        put("name", tool.name)
                        put("description", tool.description)
                        put("parameters", tool.parameters)
                    }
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

    /** The models that [setting]'s server lists, each named by its id (a blocking call). */
    fun listModels(setting: ProviderSetting): List<Model> {
        val request = Request.Builder()
            .url(setting.baseUrl.trimEnd('/') + "/models")
            .header("Authorization", "Bearer ${setting.apiKey}")
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}: ${response.body.string().take(200)}")
            return json.parseToJsonElement(response.body.string()).jsonObject.getValue("data").jsonArray
                .map { it.jsonObject.getValue("id").jsonPrimitive.content }
                .map { Model(modelId = it, displayName = it) }
        }
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
