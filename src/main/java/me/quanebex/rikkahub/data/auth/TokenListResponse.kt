/*
 * Serializable token-list reply with a success flag, a message and an optional TokenPage; absent
 * keys fall back to defaults.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.quanebex.rikkahub.data.auth.TeamAuthApi.TokenListResponse")
internal data class TokenListResponse(
    val success: Boolean = false,
    val message: String = "",
    val data: TokenPage? = null,
)
