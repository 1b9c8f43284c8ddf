/*
 * Stand-in for the team's gateway and account server (not the real one), for running the team
 * account calls by hand and in tests: it keeps users, email codes, guest sessions and API tokens
 * in memory and answers, from what it was sent, the endpoints that data/auth calls:
 * /api/verification, /api/user/register, /api/user/login, /swagger/login (multipart),
 * /api/guest/session, /api/token/ (list and create) and /api/token/{id}/key. The email code it
 * would mail is printed on its console instead. Plain HTTP on loopback; point the code at it with
 * TeamAuthApi.tokenHost and the gateway or base-URL arguments.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * The team gateway stand-in, listening on 127.0.0.1 at [port] (0 picks a free one) once started.
 */
class TeamGateway(port: Int = 0) {
    /** A registered account. */
    private class User(val username: String, val password: String, val phone: String, val email: String)

    /** An API token of one account. */
    private class Token(val id: Int, val owner: User, val name: String, val key: String, val remainQuota: Long, val unlimited: Boolean)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val random = SecureRandom()
    private val users = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, User>()
    private val tokens = ConcurrentHashMap<Int, Token>()
    private val nextTokenId = AtomicInteger(1)

    /** The last email code sent to each address, as printed on the console. */
    val emailCodes = ConcurrentHashMap<String, String>()

    /** The guest sessions opened, by token: owner email, expiry (epoch seconds) and quota. */
    val guestSessions = ConcurrentHashMap<String, Triple<String, Long, Int>>()

    /** The port it listens on. */
    val port: Int get() = server.address.port

    /** The base URL to hand the code. */
    val url: String get() = "http://127.0.0.1:$port"

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                val (status, reply) = try {
                    route(it)
                } catch (e: IllegalArgumentException) {
                    400 to fail(e.message ?: "bad request")
                }
                val bytes = reply.toString().toByteArray()
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(status, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
    }

    /** Starts answering. */
    fun start(): TeamGateway = apply { server.start() }

    /** Stops at once. */
    fun stop() = server.stop(0)

    private fun route(exchange: HttpExchange): Pair<Int, JsonObject> {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val post = exchange.requestMethod == "POST"
        return when {
            path == "/api/verification" -> 200 to sendCode(query["email"].orEmpty())
            path == "/api/user/register" && post -> 200 to register(bodyJson(exchange))
            path == "/api/user/login" && post -> 200 to userLogin(bodyJson(exchange))
            path == "/swagger/login" && post -> adminLogin(exchange)
            path == "/api/guest/session" && post -> 200 to guestSession(bodyJson(exchange))
            path.startsWith("/api/token/") -> {
                val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                    ?.let { sessions[it] } ?: return 401 to fail("unauthorized")
                val rest = path.removePrefix("/api/token/").trimEnd('/')
                when {
                    rest.isEmpty() && post -> 200 to createToken(user, bodyJson(exchange))
                    rest.isEmpty() -> 200 to listTokens(user, query)
                    rest.endsWith("/key") && post -> tokenKey(user, rest.removeSuffix("/key").toIntOrNull())
                    else -> 404 to fail("not found")
                }
            }
            else -> 404 to fail("not found")
        }
    }

    private fun sendCode(email: String): JsonObject {
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+"))) return fail("invalid email")
        val code = (random.nextInt(900000) + 100000).toString()
        emailCodes[email] = code
        println("TeamGateway: email code for $email is $code")
        return ok()
    }

    private fun register(body: JsonObject): JsonObject {
        val username = body.text("username")
        val email = body.text("email")
        return when {
            username.isEmpty() || body.text("password").isEmpty() -> fail("username and password are required")
            emailCodes[email] == null || emailCodes[email] != body.text("verification_code") -> fail("wrong verification code")
            users.values.any { it.username == username || it.email == email } -> fail("user already exists")
            else -> {
                emailCodes.remove(email)
                users[username] = User(username, body.text("password"), body.text("phone"), email)
                ok()
            }
        }
    }

    /** Finds the account by username or email. */
    private fun account(name: String, password: String): User? =
        users.values.firstOrNull { (it.username == name || it.email == name) && it.password == password }

    private fun openSession(user: User): String = hex(16).also { sessions[it] = user }

    private fun userLogin(body: JsonObject): JsonObject {
        val user = account(body.text("username"), body.text("password")) ?: return fail("wrong username or password")
        return buildJsonObject {
            put("success", true)
            put("message", "")
            putJsonObject("data") { put("access_token", openSession(user)) }
        }
    }

    private fun adminLogin(exchange: HttpExchange): Pair<Int, JsonObject> {
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val boundary = type.substringAfter("boundary=", "").trim('"')
        if (!type.startsWith("multipart/form-data") || boundary.isEmpty()) {
            return 400 to buildJsonObject { put("code", 400); put("msg", "multipart form with a boundary expected") }
        }
        val form = multipart(exchange.requestBody.readBytes().decodeToString(), boundary)
        val user = account(form["email"].orEmpty(), form["password"].orEmpty())
            ?: return 200 to buildJsonObject { put("code", 1); put("msg", "wrong email or password") }
        return 200 to buildJsonObject {
            put("code", 0)
            put("msg", "")
            putJsonObject("data") { put("access_token", openSession(user)) }
        }
    }

    /** The form's fields; parts may end their lines in CRLF or LF. */
    private fun multipart(body: String, boundary: String): Map<String, String> =
        body.split("--$boundary").drop(1).takeWhile { !it.startsWith("--") }.mapNotNull { part ->
            val text = part.replace("\r\n", "\n").removePrefix("\n")
            val name = Regex("name=\"([^\"]*)\"").find(text.substringBefore("\n\n"))?.groupValues?.get(1)
            name?.let { it to text.substringAfter("\n\n").removeSuffix("\n") }
        }.toMap()

    private fun guestSession(body: JsonObject): JsonObject {
        val owner = body.text("owner_email")
        if (users.values.none { it.email == owner }) return fail("unknown owner")
        val token = hex(16)
        val expiresAt = System.currentTimeMillis() / 1000 + 24 * 3600
        guestSessions[token] = Triple(owner, expiresAt, GUEST_QUOTA)
        return buildJsonObject {
            put("success", true)
            put("message", "")
            putJsonObject("data") {
                put("token", token)
                put("expires_at", expiresAt)
                put("quota", GUEST_QUOTA)
            }
        }
    }

    private fun createToken(user: User, body: JsonObject): JsonObject {
        val name = body.text("name").ifEmpty { return fail("name is required") }
        val id = nextTokenId.getAndIncrement()
        tokens[id] = Token(
            id, user, name, hex(24),
            body["remain_quota"]?.jsonPrimitive?.content?.toLongOrNull() ?: 0,
            body["unlimited_quota"]?.jsonPrimitive?.booleanOrNull ?: false,
        )
        return ok()
    }

    /** One page of the account's tokens; keyword matches a token's id or part of its name. */
    private fun listTokens(user: User, query: Map<String, String>): JsonObject {
        val keyword = query["keyword"].orEmpty()
        val page = query["p"]?.toIntOrNull() ?: 0
        val size = query["size"]?.toIntOrNull() ?: 10
        val mine = tokens.values.filter { it.owner == user }
            .filter { keyword.isEmpty() || it.id.toString() == keyword || keyword in it.name }
            .sortedBy { it.id }
        return buildJsonObject {
            put("success", true)
            put("message", "")
            putJsonObject("data") {
                put("total", mine.size)
                put("items", buildJsonArray {
                    mine.drop(page * size).take(size).forEach { token ->
                        add(buildJsonObject {
                            put("id", token.id)
                            put("name", token.name)
                            put("key", token.key)
                            put("remain_quota", token.remainQuota)
                            put("unlimited_quota", token.unlimited)
                        })
                    }
                })
            }
        }
    }

    private fun tokenKey(user: User, id: Int?): Pair<Int, JsonObject> {
        val token = tokens[id]?.takeIf { it.owner == user } ?: return 404 to fail("token not found")
        return 200 to buildJsonObject {
            put("success", true)
            put("message", "")
            putJsonObject("data") { put("key", token.key) }
        }
    }

    private fun bodyJson(exchange: HttpExchange): JsonObject =
        runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }
            .getOrElse { throw IllegalArgumentException("JSON object expected") }

    private fun JsonObject.text(key: String): String = this[key]?.jsonPrimitive?.content.orEmpty()

    private fun hex(bytes: Int): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun ok() = buildJsonObject { put("success", true); put("message", "") }

    private fun fail(message: String) = buildJsonObject { put("success", false); put("message", message) }

    private companion object {
        /** Requests a guest session may make. */
        const val GUEST_QUOTA = 50
    }
}

/** Starts the stand-in on the port given (default 8090) and serves until stopped. */
fun main(args: Array<String>) {
    val gateway = TeamGateway(args.firstOrNull()?.toInt() ?: 8090).start()
    println("TeamGateway listening on ${gateway.url}")
}
