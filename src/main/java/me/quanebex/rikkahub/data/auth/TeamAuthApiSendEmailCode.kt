/*
 * Sends the trimmed, URL-encoded email to the verification endpoint by GET, or POSTs a JSON owner
 * email to open a guest session. Both run on the IO dispatcher and decode the JSON reply. On
 * failure they throw IllegalStateException carrying the server message or a fixed fallback.
 */
package me.quanebex.rikkahub.data.auth

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

object TeamAuthApi {
    private const val TOKEN_HOST = "https://auth.example"

    /**
     * Built only from a successful reply with a non-blank token.
     */
    data class GuestSession(
        val token: String,
        val expiresAt: Long,
        val quota: Int,
    )

    @Serializable
    private data class GuestSessionBody(val owner_email: String)

    @Serializable
    private data class GuestSessionResponse(
        val success: Boolean = false,
        val message: String = "",
        val data: GuestSessionData? = null,
    )

    /**
     * Snake-case names match the JSON keys. Absent fields take their defaults, so expires_at and
     * quota become 0.
     */
    @Serializable
    private data class GuestSessionData(
        val token: String? = null,
        val expires_at: Long = 0,
        val quota: Int = 0,
    )

    /**
     * data stays untyped because only success and message are read.
     */
    @Serializable
    private data class ApiResult(
        val code: Int = 0,
        val success: Boolean = false,
        val message: String = "",
        val data: kotlinx.serialization.json.JsonElement? = null,
    )

    suspend fun sendEmailCode(email: String) = withContext(Dispatchers.IO) {
        val encoded = URLEncoder.encode(email.trim(), "UTF-8")
        val result = TeamAuthApi.json.decodeFromString<ApiResult>(
            TeamAuthApi.request("${TeamAuthApi.base(TOKEN_HOST)}/api/verification?email=$encoded", "GET", null, null),
        )
        if (!result.success) {
            error(result.message.ifBlank { "验证码发送失败" })
        }
    }

    suspend fun createGuestSession(ownerEmail: String): GuestSession = withContext(Dispatchers.IO) {
        val payload = TeamAuthApi.json.encodeToString(GuestSessionBody(ownerEmail))
        val response = TeamAuthApi.json.decodeFromString<GuestSessionResponse>(
            TeamAuthApi.request("${TeamAuthApi.base(TOKEN_HOST)}/api/guest/session", "POST", payload, null),
        )
        val data = response.data
        if (response.success) {
            val token = data?.token
            // A successful reply with null data or a blank token still falls through to the error
            // below.
            if (data != null && !token.isNullOrBlank()) {
                return@withContext GuestSession(
                    token = token,
                    expiresAt = data.expires_at,
                    quota = data.quota,
                )
            }
        }
        error(response.message.ifBlank { "游客会话创建失败，请稍后再试" })
    }
}
