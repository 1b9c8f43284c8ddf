/*
 * HTTP requests that return their body, and the OAuth token calls: exchanging an authorization
 * code (with its PKCE verifier) for tokens and refreshing a token, sent as a form or as JSON
 * through an OAuthHttpClient. Call.await suspends on an OkHttp call until its response arrives.
 */
package me.quanebex.ai.util

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import me.quanebex.oauth.OAuthHttpClient
import me.quanebex.oauth.OAuthHttpClient.AuthorizationCodeTokenRequest
import me.quanebex.oauth.OAuthHttpClient.RefreshTokenRequest
import me.quanebex.oauth.OAuthHttpClient.TokenEncoding

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import java.io.IOException

import kotlin.coroutines.resumeWithException

/**
 * The body is read before the status check so the thrown IllegalStateException can include the
 * server reply, for example "Request to /v1/x failed: 401 ...". use closes the response on both
 * paths.
 */
suspend fun fetchRequest(client: OkHttpClient, request: Request): String {
    client.newCall(request).await().use { response ->
        val bodyText = response.body.string()
        if (!response.isSuccessful) {
            error("Request to ${request.url.encodedPath} failed: ${response.code} $bodyText")
        }
        return bodyText
    }
}

/**
 * The status code and body are returned whatever the status, so the caller decides what counts as
 * success.
 */
suspend fun fetchRaw(client: OAuthHttpClient, request: Request): Pair<Int, String> {
    client.executeRaw(request).use { response ->
        return response.code to response.body.string()
    }
}

suspend fun exchangeAuthorizationCode(request: AuthorizationCodeTokenRequest, client: OAuthHttpClient) =
    run {
        // This is the authorization_code grant with a PKCE code_verifier. A client secret is added
        // only when it is non-blank, and each resource becomes its own "resource" field.
        val form = FormBody.Builder()
            .add("grant_type", "authorization_code")
            .add("code", request.code)
            .add("redirect_uri", request.redirectUri)
            .add("client_id", request.clientId)
            .add("code_verifier", request.codeVerifier)
        val clientSecret = request.clientSecret
        if (!clientSecret.isNullOrBlank()) {
            form.add("client_secret", clientSecret)
        }
        for (resource in request.resources) {
            form.add("resource", resource)
        }
        // Additional parameters come last. FormBody keeps duplicates, so a key that is already
        // present is sent twice.
        for ((key, value) in request.additionalParameters) {
            form.add(key, value)
        }
        client.postToken(request.tokenEndpoint, form.build())
    }

suspend fun refreshToken(request: RefreshTokenRequest, client: OAuthHttpClient) = run {
    // The parameters are collected as ordered pairs first, so the same list can be encoded as a
    // form or as JSON.
    val params = buildList {
        add("grant_type" to "refresh_token")
        add("refresh_token" to request.refreshToken)
        add("client_id" to request.clientId)
        val clientSecret = request.clientSecret
        if (!clientSecret.isNullOrBlank()) {
            add("client_secret" to clientSecret)
        }
        val scope = request.scope
        if (!scope.isNullOrBlank()) {
            add("scope" to scope)
        }
        for (resource in request.resources) {
            add("resource" to resource)
        }
        for ((key, value) in request.additionalParameters) {
            add(key to value)
        }
    }
    val body: RequestBody = when (request.encoding) {
        TokenEncoding.FORM -> {
            val form = FormBody.Builder()
            for ((key, value) in params) {
                form.add(key, value)
            }
            form.build()
        }

        // associate keeps the last value for a repeated key, so resources [a, b] become
        // "resource":"b" in JSON, while the form branch sends both values.
        TokenEncoding.JSON -> JsonObject(params.associate { (key, value) -> key to JsonPrimitive(value) })
            .toString()
            .toRequestBody(OAuthHttpClient.JSON_MEDIA_TYPE)
    }
    client.postToken(request.tokenEndpoint, body)
}

/**
 * Enqueues the call and suspends until its response arrives; a failure is thrown as its
 * IOException, and cancelling the coroutine cancels the call.
 */
suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            continuation.resume(response) { _, value, _ -> value.close() }
        }
    })
}
