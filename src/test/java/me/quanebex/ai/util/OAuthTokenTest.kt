/*
 * OAuth token calls against the token endpoint stand-in on a free loopback port: an
 * authorization code is exchanged with its PKCE verifier, the refresh token is used as a form and
 * as JSON, and a refused code, a rotated refresh token and a failed plain fetch end in errors that
 * carry the server's reply. It runs under Robolectric although it touches no Android API: with
 * android-all on the class path, kotlinx-coroutines probes android.os.Build when it rebuilds an
 * exception's stack trace, and outside the sandbox that leaves the class broken for the
 * Robolectric tests that run later in the same JVM.
 */
package me.quanebex.ai.util

import kotlinx.coroutines.runBlocking
import me.quanebex.oauth.OAuthHttpClient
import me.quanebex.oauth.OAuthHttpClient.AuthorizationCodeTokenRequest
import me.quanebex.oauth.OAuthHttpClient.RefreshTokenRequest
import me.quanebex.oauth.OAuthHttpClient.TokenEncoding
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.OAuthTokenServer
import java.security.MessageDigest
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class OAuthTokenTest {
    private val server = OAuthTokenServer(0, mapOf("app" to null, "backend" to "s3cret")).start()
    private val client = OAuthHttpClient()
    private val redirectUri = "http://127.0.0.1:1/callback"
    private val verifier = "verifier-" + "x".repeat(43)

    @After
    fun stop() = server.stop()

    /** Runs the authorization step as a browser would and returns the code from the redirect. */
    private fun authorize(clientId: String): String {
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val url = "http://127.0.0.1:${server.port}/authorize".toHttpUrl().newBuilder()
            .addQueryParameter("response_type", "code").addQueryParameter("client_id", clientId)
            .addQueryParameter("redirect_uri", redirectUri).addQueryParameter("state", "st")
            .addQueryParameter("code_challenge", challenge).addQueryParameter("code_challenge_method", "S256")
            .build()
        val response = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(url).build()).execute()
        val location = response.use { it.header("Location")!! }.toHttpUrl()
        assertEquals("st", location.queryParameter("state"))
        return location.queryParameter("code")!!
    }

    @Test
    fun exchangesTheCodeAndRefreshesAsFormAndJson() = runBlocking {
        val tokens = exchangeAuthorizationCode(
            AuthorizationCodeTokenRequest(server.tokenEndpoint, authorize("backend"), redirectUri, "backend", verifier, clientSecret = "s3cret"),
            client,
        )
        assertEquals("Bearer", tokens.tokenType)
        val refreshed = refreshToken(RefreshTokenRequest(server.tokenEndpoint, tokens.refreshToken!!, "backend", "s3cret"), client)
        val again = refreshToken(
            RefreshTokenRequest(server.tokenEndpoint, refreshed.refreshToken!!, "backend", "s3cret", scope = "chat", encoding = TokenEncoding.JSON),
            client,
        )
        assertEquals("chat", again.scope)
        assertEquals(3, setOf(tokens.accessToken, refreshed.accessToken, again.accessToken).size)
        assertNotEquals(refreshed.refreshToken, again.refreshToken)
    }

    @Test
    fun refusedCodeAndRotatedRefreshTokenFail() = runBlocking {
        val code = authorize("app")
        val wrongVerifier = assertThrows(IllegalStateException::class.java) {
            runBlocking {
                exchangeAuthorizationCode(AuthorizationCodeTokenRequest(server.tokenEndpoint, code, redirectUri, "app", "not-the-verifier"), client)
            }
        }
        assertTrue(wrongVerifier.message!!, wrongVerifier.message!!.contains("400") && wrongVerifier.message!!.contains("invalid_grant"))

        val tokens = exchangeAuthorizationCode(AuthorizationCodeTokenRequest(server.tokenEndpoint, authorize("app"), redirectUri, "app", verifier), client)
        refreshToken(RefreshTokenRequest(server.tokenEndpoint, tokens.refreshToken!!, "app"), client)
        val rotated = assertThrows(IllegalStateException::class.java) {
            runBlocking {
                refreshToken(RefreshTokenRequest(server.tokenEndpoint, tokens.refreshToken!!, "app", encoding = TokenEncoding.JSON), client)
            }
        }
        assertTrue(rotated.message!!, rotated.message!!.contains("invalid_grant"))

        // A plain fetch of an answer other than 2xx throws with the path, status and body.
        val fetch = assertThrows(IllegalStateException::class.java) {
            runBlocking { fetchRequest(OkHttpClient(), Request.Builder().url(server.tokenEndpoint).build()) }
        }
        assertTrue(fetch.message!!, fetch.message!!.startsWith("Request to /token failed: 405 {\"error\""))
    }
}
