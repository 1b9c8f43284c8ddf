/*
 * Holds a models.dev entry's token limit; slim keeps it only when the context size is known.
 */
package me.quanebex.ai.registry

import kotlinx.serialization.Serializable

/** The context window in tokens, or null when the entry gives none. */
@Serializable
internal data class ModelsDevLimit(
    val context: Long? = null,
)
