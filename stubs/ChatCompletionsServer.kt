/*
 * Stand-in for an OpenAI-compatible chat provider (not a model): `POST /v1/chat/completions` with
 * `{"model", "messages": [{"role", "content"}], "stream": true}` and a Bearer key. It checks the
 * key and streams, as server-sent events ended by `data: [DONE]`, an answer made from the request:
 * a reasoning block that counts the messages, then the model's id, how many messages it was sent,
 * and the last user message said back, one word a chunk (the app's StreamChunk kinds
 * reasoning_start/delta/end, text_start/delta/end and finish, written by their serializers). A wrong key gets 401 and `{"error": {"message": ...}}`. It writes nothing of its own.
 * Tools: when the request offers tools (`tools`, OpenAI's function form) and the last user message
 * names one of them and holds a JSON object, the answer is a call of that tool with that object as
 * its input (tool_call_delta, tool_call_end, finish "tool_calls"); when the last message is a
 * tool's result (`role: tool`), the answer says which tool returned what. chunkDelayMillis slows
 * the stream, one pause before each chunk.
 * `GET /v1/models` (the same key) lists its models, OpenAI's way (`{"object": "list", "data":
 * [{"id", "object": "model", "owned_by"}]}`): the ids it was given, or echo-1 and echo-2.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import me.quanebex.ai.ui.StreamChunk

/** The stand-in, on the loopback [port] (0 picks a free one), for the key [apiKey], listing [models]. */
class ChatCompletionsServer(port: Int, private val apiKey: String, private val models: List<String> = listOf("echo-1", "echo-2")) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The port it listens on. */
    val port: Int get() = server.address.port

    /** The base URL to give a provider. */
    val url: String get() = "http://127.0.0.1:$port/v1"

    /** The requests it has answered, in order. */
    val requests = mutableListOf<JsonObject>()

    /** The pause before each chunk it sends. */
    @Volatile var chunkDelayMillis = 0L

    init {
        server.createContext("/v1/chat/completions") { answer(it) }
        server.createContext("/v1/models") { list(it) }
        server.start()
    }

    /** Answers 401 for a wrong key; true when it did. */
    private fun refused(exchange: HttpExchange): Boolean {
        if (exchange.requestHeaders.getFirst("Authorization") == "Bearer $apiKey") return false
        val bytes = buildJsonObject { putJsonObject("error") { put("message", "invalid api key") } }.toString().toByteArray()
        exchange.sendResponseHeaders(401, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        return true
    }

    private fun list(exchange: HttpExchange) = exchange.use {
        if (refused(exchange)) return@use
        val bytes = buildJsonObject {
            put("object", "list")
            putJsonArray("data") {
                for (id in models) addJsonObject { put("id", id); put("object", "model"); put("owned_by", "stand-in") }
            }
        }.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(exchange: HttpExchange) = exchange.use {
        if (refused(exchange)) return@use
        val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        synchronized(requests) { requests += request }
        val model = request["model"]?.jsonPrimitive?.content.orEmpty()
        val messages = request["messages"]?.jsonArray.orEmpty().map { it.jsonObject }
        val said = messages.lastOrNull { it["role"]?.jsonPrimitive?.content == "user" }?.get("content")?.jsonPrimitive?.content.orEmpty()
        val reply = "$model got ${messages.size} message(s). You said: $said"
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        val out = exchange.responseBody
        fun send(chunk: StreamChunk) {
            Thread.sleep(chunkDelayMillis)
            out.write("data: ${Json.encodeToString(StreamChunk.serializer(), chunk)}\n\n".toByteArray())
            out.flush()
        }
        val last = messages.lastOrNull()
        val offered = request["tools"]?.jsonArray.orEmpty().mapNotNull { it.jsonObject["function"]?.jsonObject?.get("name")?.jsonPrimitive?.content }
        if (last?.get("role")?.jsonPrimitive?.content == "tool") {
            val id = last["tool_call_id"]?.jsonPrimitive?.content
            val name = messages.flatMap { it["tool_calls"]?.jsonArray.orEmpty() }.map { it.jsonObject }
                .firstOrNull { it["id"]?.jsonPrimitive?.content == id }?.get("function")?.jsonObject?.get("name")?.jsonPrimitive?.content
            send(StreamChunk.TextStart("text-0"))
            send(StreamChunk.TextDelta("text-0", "The tool $name returned: ${last["content"]?.jsonPrimitive?.content}"))
            send(StreamChunk.TextEnd("text-0"))
            send(StreamChunk.Finish(finishReason = "stop", model = model))
            out.write("data: [DONE]\n\n".toByteArray())
            return@use
        }
        val tool = offered.firstOrNull { Regex("\\b${Regex.escape(it)}\\b").containsMatchIn(said) }
        val input = said.takeIf { it.contains('{') }?.let { runCatching { Json.parseToJsonElement(it.substring(it.indexOf('{'), it.lastIndexOf('}') + 1)) }.getOrNull() }
        if (tool != null && input != null) {
            val id = "call-${requests.size}"
            send(StreamChunk.ToolCallDelta(id, toolNameDelta = tool))
            send(StreamChunk.ToolCallDelta(id, inputDelta = input.toString()))
            send(StreamChunk.ToolCallEnd(id))
            send(StreamChunk.Finish(finishReason = "tool_calls", model = model))
            out.write("data: [DONE]\n\n".toByteArray())
            return@use
        }
        send(StreamChunk.ReasoningStart("reasoning-0"))
        send(StreamChunk.ReasoningDelta("reasoning-0", "Counting the messages: ${messages.size}."))
        send(StreamChunk.ReasoningEnd("reasoning-0"))
        send(StreamChunk.TextStart("text-0"))
        reply.split(" ").forEachIndexed { index, word -> send(StreamChunk.TextDelta("text-0", if (index == 0) word else " $word")) }
        send(StreamChunk.TextEnd("text-0"))
        send(StreamChunk.Finish(finishReason = "stop", model = model))
        out.write("data: [DONE]\n\n".toByteArray())
    }

    override fun close() = server.stop(0)
}

/**
 * Runs the stand-in: arguments are the port (default 8092), the API key (default sk-local) and the
 * ids of the models it lists (default echo-1 echo-2).
 */
fun main(args: Array<String>) {
    val models = args.drop(2).ifEmpty { listOf("echo-1", "echo-2") }
    val server = ChatCompletionsServer(args.getOrNull(0)?.toInt() ?: 8092, args.getOrNull(1) ?: "sk-local", models)
    println("Chat completions stand-in on ${server.url}")
}
