/*
 * Serializable error holding a required message and an optional code that defaults to null.
 */
package me.quanebex.mediagen.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaGenerationError(
    val code: String? = null,
    val message: String,
)
