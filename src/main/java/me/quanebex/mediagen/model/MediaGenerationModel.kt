/*
 * Serializable description of a media generation model, with its identifier, media kind and
 * optional display name.
 */
package me.quanebex.mediagen.model

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

/**
 * An id not supplied or decoded becomes a new random Uuid, so otherwise equal instances compare
 * unequal.
 */
@Serializable
data class MediaGenerationModel @OptIn(ExperimentalUuidApi::class) constructor(
    val modelId: String,
    val kind: MediaKind,
    val displayName: String = "",
    @OptIn(ExperimentalUuidApi::class)
    val id: Uuid = Uuid.random(),
)
