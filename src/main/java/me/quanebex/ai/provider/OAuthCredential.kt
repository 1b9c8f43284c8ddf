/*
 * What a provider signed in through OAuth keeps of its sign-in: the account the token belongs to,
 * which its requests name in a header (ToolLambda5 kind 5).
 */
package me.quanebex.ai.provider

import kotlinx.serialization.Serializable

@Serializable
data class OAuthCredential(val accountId: String? = null)
