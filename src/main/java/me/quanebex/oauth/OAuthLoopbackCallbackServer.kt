/*
 * The loopback end of an OAuth sign-in: a small HTTP server on 127.0.0.1 (ktor over CIO) whose
 * address is the redirect URI of the authorization request. The authorization server sends the
 * browser back to it with a code (or an error); the route hands the call to handleCallback
 * (handleLoopbackCallback), which answers the browser and passes the code on to awaitCode.
 */
package me.quanebex.oauth

import io.ktor.server.application.ApplicationCall
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import kotlinx.coroutines.CompletableDeferred
import me.quanebex.ai.util.handleLoopbackCallback

class OAuthLoopbackCallbackServer(private val path: String = "/callback") {
    private val result = CompletableDeferred<Pair<String, String?>>()
    private var server: EmbeddedServer<*, *>? = null

    /** Starts listening on a free loopback port and gives the redirect URI. */
    suspend fun start(): String {
        val started = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
            routing { get(path) { handleLoopbackCallback(this@OAuthLoopbackCallbackServer, this) } }
        }.startSuspend(wait = false)
        server = started
        return "http://127.0.0.1:${started.engine.resolvedConnectors().first().port}$path"
    }

    suspend fun handleCallback(call: ApplicationCall) {
        val parameters = call.request.queryParameters
        val code = parameters["code"]
        if (code == null) {
            val error = parameters["error_description"] ?: parameters["error"] ?: "no code"
            result.completeExceptionally(IllegalStateException("Sign-in failed: $error"))
            call.respondText("Sign-in failed: $error")
        } else {
            result.complete(code to parameters["state"])
            call.respondText("Signed in. You can return to the app.")
        }
    }

    /** The code the authorization server returned, checked against the [state] sent with the request. */
    suspend fun awaitCode(state: String): String {
        val (code, returned) = result.await()
        check(returned == state) { "The sign-in's state does not match" }
        return code
    }

    fun stop() {
        server?.stop(0, 0)
    }
}
