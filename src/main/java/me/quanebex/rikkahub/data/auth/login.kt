/*
 * Posts the trimmed email and password to the login endpoint without an access token and returns
 * the access token from the reply.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal suspend fun login(email: String, password: String, baseUrl: String): String? = withContext(Dispatchers.IO) {
    val body = json.encodeToString(LoginBody(email.trim(), password))
    val result = json.decodeFromString<LoginResponse>(
        request("${baseUrl.base()}/api/user/login", "POST", body, null)
    )
    // A reply with the success flag set but a blank token still counts as a failed login.
    if (result.success && !result.data?.access_token.isNullOrBlank()) {
        return@withContext result.data?.access_token
    }
    // error throws IllegalStateException with the server message, or with a fixed message when
    // that is blank.
    error(result.message.ifBlank { "登录失败，请检查邮箱和密码" })
}
