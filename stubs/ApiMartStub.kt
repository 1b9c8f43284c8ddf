/*
 * A stand-in for the APIMart API, for the tests and for runs by hand. It accepts image and video
 * generation tasks under /v1, keeps them in memory and moves each one step, from submitted through
 * processing to completed, on every poll of GET /v1/tasks/{id}. A completed task reports output
 * URLs that the stand-in serves itself under /files, made from the request it was sent: no renderer
 * is rebuilt, so an image is a plain PNG of the asked size in a colour taken from the prompt, and a
 * video is a text file that describes the clip asked for.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The stand-in, listening on [port] of the loopback address (0 picks a free port).
 */
class ApiMartStub(port: Int = 0) : AutoCloseable {
    /**
     * One submitted task: its kind ("images" or "videos"), the body it was sent, and its step.
     */
    private class Task(val id: String, val kind: String, val body: JsonObject) {
        @Volatile
        var step = 0
    }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val tasks = ConcurrentHashMap<String, Task>()
    private val ids = AtomicInteger()

    /**
     * The root of the stand-in; the API is under `$url/v1`.
     */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/v1/images/generations") { it.answer { submit(it, "images") } }
        server.createContext("/v1/videos/generations") { it.answer { submit(it, "videos") } }
        server.createContext("/v1/tasks/") { it.answer { query(it) } }
        server.createContext("/files/") { it.answer { file(it) } }
        server.start()
    }

    override fun close() = server.stop(0)

    /**
     * A reply: its status, content type and bytes.
     */
    private class Reply(val status: Int, val type: String, val bytes: ByteArray) {
        constructor(status: Int, json: JsonObject) : this(status, "application/json", json.toString().toByteArray())
    }

    private fun HttpExchange.answer(handle: () -> Reply) {
        val reply = runCatching(handle).getOrElse { error(400, "invalid_request_error", it.message ?: "$it") }
        responseHeaders.add("Content-Type", reply.type)
        sendResponseHeaders(reply.status, reply.bytes.size.toLong())
        responseBody.use { it.write(reply.bytes) }
    }

    private fun error(status: Int, type: String, message: String) = Reply(status, buildJsonObject {
        putJsonObject("error") {
            put("type", type)
            put("message", message)
        }
    })

    private fun submit(exchange: HttpExchange, kind: String): Reply {
        if (exchange.requestMethod != "POST") return error(405, "invalid_request_error", "POST only")
        val key = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (key.isNullOrBlank()) return error(401, "authentication_error", "no API key")
        val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        for (field in listOf("model", "prompt")) {
            if (body[field]?.jsonPrimitive?.contentOrNull.isNullOrBlank()) {
                return error(400, "invalid_request_error", "$field is required")
            }
        }
        val task = Task("task_${ids.incrementAndGet()}", kind, body)
        tasks[task.id] = task
        return Reply(200, buildJsonObject {
            put("code", 200)
            putJsonArray("data") {
                addJsonObject {
                    put("status", "submitted")
                    put("task_id", task.id)
                }
            }
        })
    }

    private fun query(exchange: HttpExchange): Reply {
        val task = tasks[exchange.requestURI.path.substringAfterLast('/')]
            ?: return error(404, "not_found", "no such task")
        // Each poll moves the task one step on, until it is completed.
        task.step = minOf(task.step + 1, 2)
        val step = task.step
        return Reply(200, buildJsonObject {
            put("code", 200)
            putJsonObject("data") {
                put("task_id", task.id)
                put("status", listOf("submitted", "processing", "completed")[step])
                put("progress", step * 50)
                if (step == 2) putJsonObject("result") {
                    putJsonArray(task.kind) {
                        repeat(outputCount(task)) { index ->
                            addJsonObject { putJsonArray("url") { add(fileUrl(task, index)) } }
                        }
                    }
                }
            }
        })
    }

    private fun outputCount(task: Task) =
        if (task.kind == "images") task.body["n"]?.jsonPrimitive?.int ?: 1 else 1

    private fun fileUrl(task: Task, index: Int) =
        "$url/files/${task.id}/$index." + if (task.kind == "images") "png" else "txt"

    private fun file(exchange: HttpExchange): Reply {
        val (id, name) = exchange.requestURI.path.removePrefix("/files/").split('/', limit = 2)
        val task = tasks[id]?.takeIf { it.step == 2 } ?: return error(404, "not_found", "no such file")
        val index = name.substringBefore('.').toInt()
        if (index !in 0 until outputCount(task)) return error(404, "not_found", "no such file")
        val body = task.body
        fun field(key: String) = body[key]?.jsonPrimitive?.contentOrNull
        if (task.kind == "videos") {
            val text = listOf("model", "prompt", "duration", "aspect_ratio", "resolution", "image_urls")
                .filter { body.containsKey(it) }
                .joinToString("\n") { "$it: ${body[it]}" }
            return Reply(200, "text/plain; charset=utf-8", text.toByteArray())
        }
        val (width, height) = imageSize(field("size"))
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color((field("prompt")!! + index).hashCode() and 0xFFFFFF)
            fillRect(0, 0, width, height)
            dispose()
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return Reply(200, "image/png", png)
    }

    /**
     * The pixels of an image `size`: "WxH" as given (at most 2048 a side), an aspect ratio "W:H"
     * on a long side of 512, else 512 square.
     */
    private fun imageSize(size: String?): Pair<Int, Int> {
        val parts = size?.split('x', ':')?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.size == 2 && it.all { n -> n > 0 } }
            ?: return 512 to 512
        if ('x' in size) return parts[0].coerceAtMost(2048) to parts[1].coerceAtMost(2048)
        val scale = 512.0 / maxOf(parts[0], parts[1])
        return (parts[0] * scale).toInt().coerceAtLeast(1) to (parts[1] * scale).toInt().coerceAtLeast(1)
    }
}

/**
 * Starts the stand-in on the port given as the first argument (default 8080) until the process
 * is stopped.
 */
fun main(args: Array<String>) {
    val stub = ApiMartStub(args.firstOrNull()?.toInt() ?: 8080)
    println("APIMart stand-in: base URL ${stub.url}/v1")
    Thread.currentThread().join()
}
