/*
 * Models the token-list reply; every field has a default, so missing keys still decode.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class TokenListResponse(
    val success: Boolean = false,
    val message: String = "",
    val data: TokenPage? = null,
)
