/*
 * Logs an administrator into a gateway and makes sure a token named "qim" exists there, returning
 * its key with an "sk-" prefix. login posts a hand-built multipart form and reads access_token
 * from the JSON reply. ensureApiKey then sends that token as a Bearer header to list or create
 * tokens under /api/token/. All calls share one OkHttpClient with certificate pinning and one
 * lenient Json instance. login and ensureApiKey switch to Dispatchers.IO and block on execute()
 * there, and they report failures as IllegalStateException through error().
 *
 * It also sends the trimmed, URL-encoded email to the verification endpoint by GET, or POSTs a
 * JSON owner email to open a guest session, both on the team's account host (tokenHost). Both run
 * on the IO dispatcher and decode the JSON reply. On failure they throw
 * IllegalStateException carrying the server message or a fixed fallback.
 */
package me.quanebex.rikkahub.data.auth

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.CertificatePinner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.io.use

/**
 * 管理员 Gateway 接口:email+password 登录换取 accessToken,
 * 以及通过管理接口 (`/api/token/`) 确保存在可用的 api key。
 */
object TeamAuthApi {
    /**
     * The team's account host, used by sendEmailCode, createGuestSession and register; a run or
     * test on this machine sets it to a local gateway.
     */
    @Volatile
    var tokenHost = "https://auth.example"

    /**
     * Built only from a successful reply with a non-blank token.
     */
    data class GuestSession(
        val token: String,
        val expiresAt: Long,
        val quota: Int,
    )

    /**
     * Pinning several hashes for the same host means the TLS chain is accepted if any one of them
     * matches; other hosts are not pinned.
     */
    private val client = OkHttpClient.Builder().apply {
        certificatePinner(
            CertificatePinner.Builder()
                .add("gateway.example", "sha256/brzvtCELCIZUo4sD/qPX0ccRtPsd3DY6RfmxpOU9oB4=")
                .add("gateway.example", "sha256/sCkq5UWXjg+7mKu9lMhhYF5bGLsy7VI/UNW3tccdR7w=")
                .add("gateway.example", "sha256/diGVwiVYbubAI3RW4hB9xU8e/CH2GnkuvVFZE8zmgzI=")
                .build()
        )
    }.build()

    /**
     * ignoreUnknownKeys lets the wire classes below declare only the fields they actually read.
     */
    internal val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val jsonMediaType = "application/json".toMediaType()

    fun base(gateway: String): String = gateway.trim().trimEnd('/')

    // ── 通用请求 ──

    internal fun request(
        url: String,
        method: String,
        body: String? = null,
        token: String? = null,
    ): String {
        // Only "POST" sends a body, which is an empty string when body is null; any other method
        // string becomes a GET.
        val req = Request.Builder().url(url).apply {
            token?.let { header("Authorization", "Bearer $it") }
            if (method == "POST") method("POST", (body ?: "").toRequestBody(jsonMediaType))
            else get()
        }.build()
        // use closes the response even when error() throws; the body is read before the status
        // check so that its first 200 characters can go into the message.
        client.newCall(req).execute().use { resp ->
            val text = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) error("HTTP ${resp.code}: ${text.take(200)}")
            return text
        }
    }

    /**
     * The key is returned as Any, though each branch yields a String.
     */
    suspend fun ensureApiKey(gateway: String, accessToken: String): Any = withContext(Dispatchers.IO) {
        val b = base(gateway)
        val tokens = listTokens(b, accessToken)
        // Picks the first token named "qim"; any later duplicates are ignored.
        val existing = tokens.firstOrNull { it.name == "qim" }

        val body = CreateTokenBody(
            name = "qim",
            remainQuota = 50000000,
            expiredTime = 2147483647,
            unlimitedQuota = true,
            modelLimitsEnabled = false,
        )
        val bodyStr = json.encodeToString(body)

        // For an existing token, a second lookup uses its id as the keyword, fetches one item and
        // reads its key; if that key is null or empty, the code falls through to creating a new
        // token.
        if (existing != null) {
            val listResponse = request(
                "$b/api/token/?keyword=${existing.idText}&p=0&size=1",
                "GET", token = accessToken
            )
            val listBody = json.decodeFromString<TokenListResponse>(listResponse)
            val raw = listBody.data?.items?.firstOrNull()?.key
            if (!raw.isNullOrEmpty()) {
                // The prefix is added only when missing, so "abc" becomes "sk-abc" and "sk-abc"
                // stays unchanged.
                return@withContext if (raw.startsWith("sk-")) raw else "sk-$raw"
            }
        }

        val createResponse = request("$b/api/token/", "POST", bodyStr, accessToken)
        val createResult = json.decodeFromString<ApiResult>(createResponse)
        if (!createResult.success) error("Create token failed: ${createResult.message}")

        // The create reply carries only success and message, so the list is read again to get the
        // key; firstOrNull may return an older "qim" entry if one exists.
        val afterTokens = listTokens(b, accessToken)
        val newToken = afterTokens.firstOrNull { it.name == "qim" }
            ?: error("Token created but not found in list")
        val raw = newToken.key ?: error("Token created but key is missing")
        raw.let { if (it.startsWith("sk-")) it else "sk-$it" }
    }

    // ── 登录取 accessToken ──

    suspend fun login(gateway: String, email: String, password: String): Any = withContext(Dispatchers.IO) {
        val b = base(gateway)
        val url = "$b/swagger/login"

        // The boundary comes from the current time in milliseconds, so it differs between calls.
        val boundary = "----FormBoundary${System.currentTimeMillis()}"
        val parts = listOf(
            "email" to email,
            "password" to password,
            "loginType" to "0",
        )
        // Each field is written as a boundary line, a Content-Disposition header, an empty line
        // and the value; the final boundary gets a trailing "--".
        val body = buildString {
            for ((key, value) in parts) {
                appendLine("--$boundary")
                appendLine("""Content-Disposition: form-data; name="$key"""")
                appendLine()
                appendLine(value)
            }
            appendLine("--$boundary--")
        }.toByteArray(Charsets.UTF_8)

        val req = Request.Builder()
            .url(url)
            .method("POST", body.toRequestBody("multipart/form-data; boundary=$boundary".toMediaType()))
            .build()
        val respBody = client.newCall(req).execute().use { resp ->
            val text = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) error("Login failed: HTTP ${resp.code}: ${text.take(200)}")
            text
        }

        // A 2xx reply can still fail here: a missing or empty access_token raises an error
        // carrying msg, or "invalid credentials" when msg is empty.
        val sysResp = json.decodeFromString<SysResp>(respBody)
        val token = sysResp.data?.accessToken
        if (token.isNullOrEmpty()) error("Login failed: ${sysResp.msg.ifEmpty { "invalid credentials" }}")
        token
    }

    private fun listTokens(gateway: String, accessToken: String): List<TokenItem> {
        // Reads only the first page of up to 100 tokens, so a "qim" token beyond that page is not
        // seen.
        val resp = request("$gateway/api/token/?p=0&size=100", "GET", token = accessToken)
        val parsed = json.decodeFromString<TokenListResponse>(resp)
        return parsed.data?.items.orEmpty()
    }

    suspend fun sendEmailCode(email: String) = withContext(Dispatchers.IO) {
        val encoded = URLEncoder.encode(email.trim(), "UTF-8")
        val result = TeamAuthApi.json.decodeFromString<ApiResult>(
            TeamAuthApi.request("${TeamAuthApi.base(tokenHost)}/api/verification?email=$encoded", "GET", null, null),
        )
        if (!result.success) {
            error(result.message.ifBlank { "验证码发送失败" })
        }
    }

    suspend fun createGuestSession(ownerEmail: String): GuestSession = withContext(Dispatchers.IO) {
        val payload = TeamAuthApi.json.encodeToString(GuestSessionBody(ownerEmail))
        val response = TeamAuthApi.json.decodeFromString<GuestSessionResponse>(
            TeamAuthApi.request("${TeamAuthApi.base(tokenHost)}/api/guest/session", "POST", payload, null),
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

    // ── 序列化 wire 类型 ──

    @Serializable
    data class CreateTokenBody(
        val name: String,
        @SerialName("remain_quota") val remainQuota: Int,
        @SerialName("expired_time") val expiredTime: Long,
        @SerialName("unlimited_quota") val unlimitedQuota: Boolean,
        @SerialName("model_limits_enabled") val modelLimitsEnabled: Boolean,
        @SerialName("model_limits") val modelLimits: String = "",
        @SerialName("allow_ips") val allowIps: String = "",
        val group: String = "",
    )

    @Serializable
    private data class SysResp(
        val code: Int = 0,
        val msg: String = "",
        val data: LoginData? = null,
    )

    @Serializable
    private data class LoginData(
        @SerialName("access_token") val accessToken: String? = null,
    )

    @Serializable
    private data class TokenListResponse(
        val success: Boolean = false,
        val message: String = "",
        val data: TokenPage? = null,
    )

    @Serializable
    private data class TokenPage(
        val items: List<TokenItem>? = null,
    )

    @Serializable
    private data class TokenItem(
        val id: Int = 0,
        val name: String = "",
        val key: String? = null,
    ) {
        /**
         * String form of id, used as the keyword query parameter in ensureApiKey.
         */
        val idText: String get() = id.toString()
    }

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
}
