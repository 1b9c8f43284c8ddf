/*
 * Posts a registration request and returns nothing; failure is signalled only by an exception.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal suspend fun register(
    username: String,
    password: String,
    phone: String,
    email: String,
    verificationCode: String,
) {
    withContext(Dispatchers.IO) {
        // Every field except the password is trimmed, so spaces inside the password are sent as
        // typed.
        val body = json.encodeToString(
            RegisterBody(
                username = username.trim(),
                password = password,
                phone = phone.trim(),
                email = email.trim(),
                verification_code = verificationCode.trim(),
            )
        )
        // Unlike login, this call uses the team's account host setting instead of a base-URL
        // parameter.
        val result = json.decodeFromString<ApiResult>(
            request("${TeamAuthApi.tokenHost.base()}/api/user/register", "POST", body, null)
        )
        // A reply that decodes with the success flag unset throws IllegalStateException, so
        // callers must catch it to show the message.
        if (!result.success) error(result.message.ifBlank { "注册失败" })
    }
}
