/*
 * Serializable token entry with an integer id and a name, defaulting to 0 and empty.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.quanebex.rikkahub.data.auth.TeamAuthApi.TokenItem")
data class TokenItem(
    val id: Int = 0,
    val name: String = "",
)
