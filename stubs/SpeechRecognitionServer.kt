/*
 * Stand-in for the two speech-recognition services the app talks to: the team gateway's
 * `POST /asr/transcriptions` (multipart `file`, `model`, `language`) and DeepSeek's
 * `POST /v1/tools/asr` (multipart `file`). It checks each request as the services do (the Bearer
 * key, the multipart fields, a readable 16-bit PCM WAV) and answers `{"text": ...}` or
 * `{"error": {"message": ...}}`. Recognition itself is not rebuilt: the text describes the audio
 * it received, its length and sample rate, and is empty when the audio holds only silence.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import kotlin.math.abs
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okio.buffer
import okio.source

/** The stand-in, listening on the loopback [port] (0 picks a free one) for the key [apiKey]. */
class SpeechRecognitionServer(port: Int, private val apiKey: String) : AutoCloseable {
    private val server =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The port it listens on. */
    val port: Int get() = server.address.port

    init {
        server.createContext("/asr/transcriptions") { answer(it, listOf("model", "language")) }
        server.createContext("/v1/tools/asr") { answer(it, emptyList()) }
        server.start()
    }

    override fun close() = server.stop(0)

    /** Answers one request that must carry a WAV in `file` and each of [fields]. */
    private fun answer(exchange: HttpExchange, fields: List<String>) = exchange.use {
        val (code, body) = try {
            200 to buildJsonObject { put("text", transcribe(exchange, fields)) }
        } catch (e: RequestError) {
            val error = buildJsonObject { put("message", e.message) }
            e.code to buildJsonObject { put("error", error) }
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Checks the request and returns the text for its audio, or throws [RequestError]. */
    private fun transcribe(exchange: HttpExchange, fields: List<String>): String {
        if (exchange.requestMethod != "POST") throw RequestError(405, "Use POST")
        if (exchange.requestHeaders.getFirst("Authorization") != "Bearer $apiKey") {
            throw RequestError(401, "Invalid API key")
        }
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.toMediaTypeOrNull()
            ?.takeIf { it.type == "multipart" }?.parameter("boundary")
            ?: throw RequestError(400, "Expected multipart/form-data")
        val parts = HashMap<String, ByteArray>()
        MultipartReader(exchange.requestBody.source().buffer(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]
                    ?.let { Regex("""name="([^"]*)"""").find(it)?.groupValues?.get(1) }
                if (name != null) parts[name] = part.body.readByteArray()
            }
        }
        for (field in fields) {
            if (parts[field]?.decodeToString().isNullOrBlank()) {
                throw RequestError(400, "Missing field: $field")
            }
        }
        val wav = parts["file"] ?: throw RequestError(400, "Missing field: file")
        val audio = try {
            AudioSystem.getAudioInputStream(ByteArrayInputStream(wav))
        } catch (e: Exception) {
            throw RequestError(400, "The file is not a readable WAV")
        }
        val format = audio.format
        val pcm16 = format.encoding == AudioFormat.Encoding.PCM_SIGNED &&
            format.sampleSizeInBits == 16 && !format.isBigEndian
        if (!pcm16) {
            throw RequestError(400, "Expected 16-bit little-endian PCM")
        }
        val pcm = audio.readAllBytes()
        val seconds = pcm.size / format.frameSize / format.sampleRate
        // Samples under 1% of full scale count as silence, which has nothing to recognize.
        val loudest = (0 until pcm.size / 2).maxOfOrNull { i ->
            abs((pcm[2 * i].toInt() and 0xFF) or (pcm[2 * i + 1].toInt() shl 8))
        } ?: 0
        if (loudest < 328) return ""
        val rate = format.sampleRate.toInt()
        return String.format(Locale.ROOT, "heard %.2f s at %d Hz", seconds, rate)
    }

    /** A request the service refuses with the HTTP status [code] and [message]. */
    private class RequestError(val code: Int, override val message: String) : Exception(message)
}

/** Starts the stand-in: `<port> [api key]`, the key defaulting to `sk-local`. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8090
    val key = args.getOrNull(1) ?: "sk-local"
    val server = SpeechRecognitionServer(port, key)
    println("Speech recognition stand-in on http://localhost:${server.port} with key $key")
}
