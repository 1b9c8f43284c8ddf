/*
 * Holds a models.dev entry's input and output modality names, and the set of those names that the
 * app uses, which ModelsDevModel.slim keeps.
 */
package me.quanebex.ai.registry

import kotlinx.serialization.Serializable

/** The modalities the app handles; slim drops every other name. */
internal val USED_MODALITIES = setOf("text", "image")

/** Missing lists decode as empty. */
@Serializable
internal data class ModelsDevModalities(
    val input: List<String> = emptyList(),
    val output: List<String> = emptyList(),
)
