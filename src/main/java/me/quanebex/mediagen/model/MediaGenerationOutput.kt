/*
 * One generated file of a task: where to fetch it, an id that stays the same on every poll of the
 * task, and a token that ties it to its task.
 */
package me.quanebex.mediagen.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaGenerationOutput(
    val stableId: String,
    val url: String,
    val correlationToken: String? = null,
)
