/*
 * Stand-in for Kimi's web search that KimiSearchService calls: `POST /search` with a JSON
 * `{"query": ..., "limit": n}` and a Bearer key. It checks the key and answers
 * `{"search_results": [...]}` made from the query (one result per word of it, up to the limit,
 * each a page of this stand-in about that word), or `{"error": {"message": ...}}`. It searches no
 * web: the results only say what was asked.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The stand-in, on the loopback [port] (0 picks a free one), for the key [apiKey]. */
class KimiSearchServer(port: Int, private val apiKey: String) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The port it listens on. */
    val port: Int get() = server.address.port

    /** The queries it has answered, in order. */
    val queries = mutableListOf<String>()

    init {
        server.createContext("/search") { answer(it) }
        server.start()
    }

    private fun answer(exchange: HttpExchange) = exchange.use {
        val (code, body) = when {
            exchange.requestMethod != "POST" -> 405 to error("use POST")
            exchange.requestHeaders.getFirst("Authorization") != "Bearer $apiKey" -> 401 to error("invalid api key")
            else -> {
                val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val query = request["query"]?.jsonPrimitive?.content.orEmpty()
                val limit = request["limit"]?.jsonPrimitive?.int ?: 10
                synchronized(queries) { queries += query }
                200 to results(query, limit)
            }
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun results(query: String, limit: Int) = buildJsonObject {
        putJsonArray("search_results") {
            for (word in query.split(Regex("\\s+")).filter { it.isNotEmpty() }.take(limit)) {
                addJsonObject {
                    put("title", "$word: result for \"$query\"")
                    put("url", "http://127.0.0.1:$port/page?q=" + URLEncoder.encode(word, "UTF-8"))
                    put("snippet", "A page about $word, found for the query \"$query\".")
                }
            }
        }
    }.toString()

    private fun error(message: String) = buildJsonObject { putJsonObject("error") { put("message", message) } }.toString()

    override fun close() = server.stop(0)
}

/** Runs the stand-in: arguments are the port (default 8091) and the API key (default sk-kimi). */
fun main(args: Array<String>) {
    val server = KimiSearchServer(args.getOrNull(0)?.toInt() ?: 8091, args.getOrNull(1) ?: "sk-kimi")
    println("Kimi search stand-in on http://127.0.0.1:${server.port}")
}
