/*
 * What a caller asks a media generation provider for: the prompt, the input media and the optional
 * controls. A null control is left to the provider's default; a provider refuses a control it has
 * no field for rather than dropping it.
 */
package me.quanebex.mediagen.model

import kotlinx.serialization.json.JsonElement

/**
 * One generation request. [extraParameters] are written into the provider's body as given, under
 * the fields the request's own controls fill.
 */
data class MediaGenerationRequest(
    val prompt: String?,
    val inputs: List<MediaGenerationInput> = emptyList(),
    val count: Int? = null,
    val resolution: String? = null,
    val aspectRatio: String? = null,
    val durationSeconds: Int? = null,
    val generateAudio: Boolean? = null,
    val watermark: Boolean? = null,
    val seed: Long? = null,
    val promptEnhancement: Boolean? = null,
    val callbackUrl: String? = null,
    val extraParameters: Map<String, JsonElement> = emptyMap(),
)
