/*
 * What a media generation model takes: input images (and whether they must be uploaded first,
 * and whether first or last frames can go with references), and the parameters it can be given.
 */
package me.quanebex.mediagen.provider

import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaKind

data class MediaGenerationCapabilities(
    val acceptsAssets: Boolean,
    val requiresRemoteInputs: Boolean,
    val framesWithReferences: Boolean,
    /** The parameters' names, each with the values offered. */
    val parameters: Map<String, List<String>>,
) {
    companion object {
        /** What [model] of [setting] takes: APIMart's images and videos, and the others' as their requests do. */
        fun of(setting: MediaGenerationProviderSetting, model: MediaGenerationModel) = when (model.kind) {
            MediaKind.IMAGE -> MediaGenerationCapabilities(
                acceptsAssets = true,
                requiresRemoteInputs = setting !is MediaGenerationProviderSetting.ApiMart,
                framesWithReferences = true,
                parameters = mapOf("count" to listOf("1", "2", "4"), "aspect_ratio" to listOf("1:1", "16:9", "9:16")),
            )
            MediaKind.VIDEO -> MediaGenerationCapabilities(
                acceptsAssets = true,
                requiresRemoteInputs = setting !is MediaGenerationProviderSetting.ApiMart,
                framesWithReferences = false,
                parameters = mapOf("duration" to listOf("5", "10"), "aspect_ratio" to listOf("16:9", "9:16")),
            )
        }
    }
}
