/*
 * A generation task as a provider reports it: which provider and model run it, its id for polling,
 * its status, and once done its outputs or its error. raw keeps the provider's JSON it was read from.
 */
package me.quanebex.mediagen.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A null [taskId] means the provider accepted nothing, so there is nothing to poll.
 */
@Serializable
data class MediaGenerationTask(
    val providerId: String,
    val modelId: String,
    val taskId: String?,
    val status: MediaGenerationStatus,
    val outputs: List<MediaGenerationOutput> = emptyList(),
    val error: MediaGenerationError? = null,
    val raw: JsonObject? = null,
)
