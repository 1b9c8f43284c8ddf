/*
 * Serializable login reply with a success flag, a message and optional LoginData; absent keys
 * decode to false, empty or null.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.quanebex.rikkahub.data.auth.TeamAuthApi.LoginResponse")
data class LoginResponse(
    val success: Boolean = false,
    val message: String = "",
    val data: LoginData? = null,
)
