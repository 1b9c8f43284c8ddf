/*
 * Stand-in for a WebDAV server that the backups go to (WebDavClient): one account (Basic
 * authentication) over files kept in memory under `/dav/`. PROPFIND answers 207 with a multistatus
 * of the path and, at depth 1, the files under it; PUT stores a file (201), GET returns it. A wrong
 * account gets 401, a path it doesn't hold 404. It records each method and path it answered.
 * Start it on a port with a user name and password (default 8094, `user`, `secret`):
 *
 *   mvn -q test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.WebDavServerKt -Dexec.args="8094 user secret"
 *
 * and set the backup page's server address to `http://127.0.0.1:8094/dav/` with that account.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

class WebDavServer(port: Int, private val user: String, private val password: String) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val files = ConcurrentHashMap<String, ByteArray>()

    /** The requests it answered, as "METHOD path depth". */
    val requests = mutableListOf<String>()

    /** The address of its root folder. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/dav/"

    init {
        server.createContext("/dav/") { answer(it) }
        server.start()
    }

    private fun answer(exchange: HttpExchange) = exchange.use {
        val path = exchange.requestURI.path
        synchronized(requests) { requests += "${exchange.requestMethod} $path ${exchange.requestHeaders.getFirst("Depth").orEmpty()}".trim() }
        val expected = "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())
        if (exchange.requestHeaders.getFirst("Authorization") != expected) return@use reply(exchange, 401, "")
        when (exchange.requestMethod) {
            "PROPFIND" -> {
                val folder = path.endsWith("/")
                if (!folder && !files.containsKey(path)) return@use reply(exchange, 404, "")
                val children = if (folder && exchange.requestHeaders.getFirst("Depth") == "1") files.keys.filter { it.startsWith(path) } else emptyList()
                val responses = (listOf(path) + children).joinToString("") { href ->
                    val type = if (href.endsWith("/")) "<d:collection/>" else ""
                    "<d:response><d:href>$href</d:href><d:propstat><d:prop><d:resourcetype>$type</d:resourcetype></d:prop>" +
                        "<d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>"
                }
                reply(exchange, 207, """<?xml version="1.0" encoding="utf-8"?><d:multistatus xmlns:d="DAV:">$responses</d:multistatus>""")
            }
            "PUT" -> { files[path] = exchange.requestBody.readBytes(); reply(exchange, 201, "") }
            "GET" -> files[path]?.let { reply(exchange, 200, it.decodeToString()) } ?: reply(exchange, 404, "")
            else -> reply(exchange, 405, "")
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}

/** Runs the stand-in: arguments are the port (default 8094), the user name and the password. */
fun main(args: Array<String>) {
    val server = WebDavServer(args.getOrNull(0)?.toInt() ?: 8094, args.getOrNull(1) ?: "user", args.getOrNull(2) ?: "secret")
    println("WebDAV stand-in on ${server.url}")
}
