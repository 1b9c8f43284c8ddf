/*
 * The pieces that the top-level user-API calls (login, register, ensureApiKey) share: the wire
 * types they send and read, and json, request and base, which hand on to TeamAuthApi's lenient
 * Json and pinned client. listTokens reads the first page of the account's tokens.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@Serializable
internal data class LoginBody(val username: String, val password: String)

@Serializable
data class LoginData(val access_token: String? = null)

@Serializable
internal data class ApiResult(
    val success: Boolean = false,
    val message: String = "",
)

/**
 * The snake_case property names are used as the serialized keys as they stand.
 */
@Serializable
internal data class CreateTokenBody(
    val name: String,
    val remain_quota: Int,
    val expired_time: Long,
    val unlimited_quota: Boolean,
    val model_limits_enabled: Boolean,
    val model_limits: String = "",
    val allow_ips: String = "",
    val group: String = "",
)

/** TeamAuthApi's Json: unknown keys are ignored. */
internal val json get() = TeamAuthApi.json

/** Sends one call through TeamAuthApi's client and returns the reply's text; see TeamAuthApi.request. */
internal fun request(url: String, method: String, body: String?, token: String?): String =
    TeamAuthApi.request(url, method, body, token)

/** The base URL trimmed, without trailing slashes. */
internal fun String.base(): String = TeamAuthApi.base(this)

/** Reads only the first page of up to 100 tokens, like TeamAuthApi's own listing. */
internal fun listTokens(base: String, accessToken: String): List<TokenItem> =
    json.decodeFromString<TokenListResponse>(request("$base/api/token/?p=0&size=100", "GET", null, accessToken))
        .data?.items.orEmpty()
