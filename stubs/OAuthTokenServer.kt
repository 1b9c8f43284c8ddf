/*
 * Stand-in for an OAuth authorization server (a sign-in service is not rebuilt), so that the
 * token calls in ai/util/HttpFetch.kt can run against this machine. GET /authorize approves every
 * request at once, as there is no sign-in page: it keeps the PKCE challenge with a new one-time
 * code and redirects to redirect_uri with the code and state. POST /token takes the
 * authorization_code grant, checking the client, the redirect_uri and the PKCE verifier, and the
 * refresh_token grant, which rotates the refresh token; both as a form or as JSON. Errors are
 * answered as RFC 6749 error objects.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.Json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/**
 * The token endpoint on loopback [port] (0 picks a free one), for the [clients] it knows: client
 * id to its secret, or to null for a public client.
 */
class OAuthTokenServer(port: Int, private val clients: Map<String, String?>) {
    private class Grant(val clientId: String, val redirectUri: String, val challenge: String, val method: String, val scope: String?)
    private class Refresh(val clientId: String, val scope: String?)
    private class Refused(val status: Int, val error: String, val description: String) : Exception(description)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val codes = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Refresh>()
    private val random = SecureRandom()

    /** The port the server listens on. */
    val port: Int get() = server.address.port

    /** The token endpoint's URL. */
    val tokenEndpoint: String get() = "http://127.0.0.1:$port/token"

    init {
        server.createContext("/authorize") { exchange -> answer(exchange) { authorize(exchange) } }
        server.createContext("/token") { exchange -> answer(exchange) { token(exchange) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun authorize(exchange: HttpExchange) {
        val query = parseForm(exchange.requestURI.rawQuery.orEmpty())
        val clientId = query.one("client_id")
        if (query.one("response_type") != "code") throw Refused(400, "unsupported_response_type", "response_type must be code")
        if (clientId == null || clientId !in clients) throw Refused(400, "unauthorized_client", "unknown client")
        val redirectUri = query.one("redirect_uri") ?: throw Refused(400, "invalid_request", "redirect_uri is missing")
        val challenge = query.one("code_challenge") ?: throw Refused(400, "invalid_request", "code_challenge is missing")
        val code = newToken()
        codes[code] = Grant(clientId, redirectUri, challenge, query.one("code_challenge_method") ?: "plain", query.one("scope"))
        val state = query.one("state")?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        val separator = if ('?' in redirectUri) '&' else '?'
        exchange.responseHeaders.set("Location", "$redirectUri${separator}code=$code$state")
        exchange.sendResponseHeaders(302, -1)
    }

    private fun token(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") throw Refused(405, "invalid_request", "token requests are POSTed")
        val text = exchange.requestBody.readBytes().decodeToString()
        val params = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/json")) {
            Json.parseToJsonElement(text).jsonObject.mapValues { (_, value) ->
                if (value is JsonArray) value.map { it.jsonPrimitive.content } else listOf(value.jsonPrimitive.content)
            }
        } else {
            parseForm(text)
        }
        val clientId = params.one("client_id")
        if (clientId == null || clientId !in clients || clients[clientId] != params.one("client_secret")) {
            throw Refused(401, "invalid_client", "unknown client or wrong secret")
        }
        val scope = when (params.one("grant_type")) {
            "authorization_code" -> {
                val grant = params.one("code")?.let { codes.remove(it) }
                    ?: throw Refused(400, "invalid_grant", "unknown or used authorization code")
                if (grant.clientId != clientId) throw Refused(400, "invalid_grant", "code issued to another client")
                if (grant.redirectUri != params.one("redirect_uri")) throw Refused(400, "invalid_grant", "redirect_uri differs")
                val verifier = params.one("code_verifier") ?: throw Refused(400, "invalid_grant", "code_verifier is missing")
                val derived = if (grant.method == "S256") {
                    Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                } else {
                    verifier
                }
                if (derived != grant.challenge) throw Refused(400, "invalid_grant", "PKCE verification failed")
                grant.scope
            }
            "refresh_token" -> {
                val refresh = params.one("refresh_token")?.let { refreshTokens.remove(it) }
                    ?: throw Refused(400, "invalid_grant", "unknown or rotated refresh token")
                if (refresh.clientId != clientId) throw Refused(400, "invalid_grant", "token issued to another client")
                params.one("scope") ?: refresh.scope
            }
            else -> throw Refused(400, "unsupported_grant_type", "grant_type ${params.one("grant_type")} is not supported")
        }
        val refreshToken = newToken()
        refreshTokens[refreshToken] = Refresh(clientId, scope)
        send(exchange, 200, buildJsonObject {
            put("access_token", newToken())
            put("token_type", "Bearer")
            put("expires_in", 3600)
            put("refresh_token", refreshToken)
            if (scope != null) put("scope", scope)
        })
    }

    private fun answer(exchange: HttpExchange, handle: () -> Unit) {
        try {
            handle()
        } catch (refused: Refused) {
            send(exchange, refused.status, JsonObject(mapOf(
                "error" to JsonPrimitive(refused.error),
                "error_description" to JsonPrimitive(refused.description),
            )))
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.responseHeaders.set("Cache-Control", "no-store")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun newToken(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(random::nextBytes))

    private fun parseForm(text: String): Map<String, List<String>> = text.split('&').filter { it.isNotEmpty() }
        .map { pair -> pair.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") } }
        .groupBy({ it[0] }, { it.getOrElse(1) { "" } })

    private fun Map<String, List<String>>.one(key: String): String? = get(key)?.firstOrNull()
}

/**
 * Starts the server: `<port> [client_id[:secret] ...]`, by default port 8787 and the public client
 * local-client.
 */
fun main(args: Array<String>) {
    val clients = args.drop(1).ifEmpty { listOf("local-client") }
        .associate { it.substringBefore(':') to it.substringAfter(':', "").ifEmpty { null } }
    val server = OAuthTokenServer(args.getOrNull(0)?.toInt() ?: 8787, clients).start()
    println("OAuth stand-in: http://127.0.0.1:${server.port}/authorize and ${server.tokenEndpoint}; clients ${clients.keys}")
}
