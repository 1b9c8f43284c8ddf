/*
 * The HTTP side of OAuth sign-in: the token requests that exchangeAuthorizationCode and
 * refreshToken (ai/util/HttpFetch.kt) build, and the client that posts them to the token endpoint
 * over OkHttp. A 2xx answer is read as the endpoint's JSON token response; any other status is
 * thrown with the endpoint's reply, which carries the OAuth error code.
 */
package me.quanebex.oauth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

import me.quanebex.ai.util.await
import me.quanebex.ai.util.fetchRaw

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Posts token requests through [httpClient].
 */
class OAuthHttpClient(private val httpClient: OkHttpClient = OkHttpClient()) {

    /**
     * The authorization_code grant: the [code] the authorization server returned to [redirectUri],
     * with the PKCE [codeVerifier] whose challenge went into the authorization request.
     */
    data class AuthorizationCodeTokenRequest(
        val tokenEndpoint: String,
        val code: String,
        val redirectUri: String,
        val clientId: String,
        val codeVerifier: String,
        val clientSecret: String? = null,
        val resources: List<String> = emptyList(),
        val additionalParameters: Map<String, String> = emptyMap(),
    )

    /**
     * The refresh_token grant, sent in the [encoding] the token endpoint expects.
     */
    data class RefreshTokenRequest(
        val tokenEndpoint: String,
        val refreshToken: String,
        val clientId: String,
        val clientSecret: String? = null,
        val scope: String? = null,
        val resources: List<String> = emptyList(),
        val additionalParameters: Map<String, String> = emptyMap(),
        val encoding: TokenEncoding = TokenEncoding.FORM,
    )

    /** How a token request's parameters are sent: as an urlencoded form or as a JSON object. */
    enum class TokenEncoding { FORM, JSON }

    /** A token endpoint's successful answer. */
    @Serializable
    data class TokenResponse(
        @SerialName("access_token") val accessToken: String,
        @SerialName("token_type") val tokenType: String? = null,
        @SerialName("expires_in") val expiresIn: Long? = null,
        @SerialName("refresh_token") val refreshToken: String? = null,
        val scope: String? = null,
    )

    /** Sends [request] and returns its response whatever the status; the caller closes it. */
    suspend fun executeRaw(request: Request): Response = httpClient.newCall(request).await()

    /**
     * Posts [body] to [tokenEndpoint] and returns the tokens; throws IllegalStateException with
     * the status and the endpoint's reply when it answers other than 2xx.
     */
    suspend fun postToken(tokenEndpoint: String, body: RequestBody): TokenResponse = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(tokenEndpoint)
            .header("Accept", "application/json")
            .post(body)
            .build()
        val (code, text) = fetchRaw(this@OAuthHttpClient, request)
        if (code !in 200..299) {
            error("Token request to $tokenEndpoint failed: $code $text")
        }
        json.decodeFromString(TokenResponse.serializer(), text)
    }

    companion object {
        /** The media type of a token request sent as JSON. */
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

        private val json = Json { ignoreUnknownKeys = true }
    }
}
