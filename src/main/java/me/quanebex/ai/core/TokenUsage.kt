/*
 * The tokens that one answer took, as the provider reports them: those of the prompt (the whole
 * context sent) and those of the completion.
 */
package me.quanebex.ai.core

import kotlinx.serialization.Serializable

@Serializable
data class TokenUsage(
    val promptTokens: Int = 0,
    val completionTokens: Int = 0,
) {
    val totalTokens: Int get() = promptTokens + completionTokens
}
