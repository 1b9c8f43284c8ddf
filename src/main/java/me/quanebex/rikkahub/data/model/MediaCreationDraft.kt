/*
 * What the media creation page's composer holds before a generation: the node being edited (or
 * none), the input images with their roles, and the parameters chosen (by name). The prompt itself
 * is the view model's text field state.
 */
package me.quanebex.rikkahub.data.model

import kotlinx.serialization.Serializable
import me.quanebex.mediagen.model.ImageRole
import me.quanebex.mediagen.provider.MediaGenerationCapabilities

@Serializable
data class MediaCreationDraft(
    val editingNodeId: String? = null,
    val assets: List<MediaCreationAsset> = emptyList(),
    val params: Map<String, String> = emptyMap(),
)

/** An input image (its URL or data URI) and what it is to the generation. */
@Serializable
data class MediaCreationAsset(val url: String, val role: ImageRole = ImageRole.REFERENCE)

/** True when the assets hold both frames and references and the model can't take them together. */
fun List<MediaCreationAsset>.mixesFramesWithReferences(capabilities: MediaGenerationCapabilities): Boolean =
    !capabilities.framesWithReferences && any { it.role == ImageRole.REFERENCE } && any { it.role != ImageRole.REFERENCE }

/** These parameters, with [defaults] for each parameter of the model that they leave out. */
fun Map<String, String>.withRequired(capabilities: MediaGenerationCapabilities, defaults: Map<String, String>): Map<String, String> =
    capabilities.parameters.keys.associateWith { this[it] ?: defaults[it] ?: capabilities.parameters.getValue(it).first() }
