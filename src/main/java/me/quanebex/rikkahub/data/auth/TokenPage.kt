/*
 * Holds one page of tokens; a missing items field decodes as an empty list.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class TokenPage(val items: List<TokenItem> = emptyList())
