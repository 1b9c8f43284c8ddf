/*
 * Turns a generation request into the JSON body for APIMart's video endpoint and submits it, the
 * same way ApiMartImageGeneration does for images: create builds the body, posts it and hands the
 * response to the provider's parseSubmission. buildBody refuses a blank prompt, a count (one task
 * makes one video) and any input that is not an image, before any request is made.
 */
package me.quanebex.mediagen.provider.providers.apimart

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import me.quanebex.mediagen.model.MediaGenerationInput
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaGenerationRequest
import me.quanebex.mediagen.model.MediaGenerationTask
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.mediagen.provider.providers.executeJson
import me.quanebex.mediagen.provider.providers.postJson
import me.quanebex.mediagen.provider.providers.toUrlOrDataUri
import okhttp3.OkHttpClient

internal class ApiMartVideoGeneration(
    private val client: OkHttpClient,
) {
    /**
     * Build the body, POST it to `/videos/generations`, and wrap the returned task id.
     */
    suspend fun create(
        mart: MediaGenerationProviderSetting.ApiMart,
        model: MediaGenerationModel,
        request: MediaGenerationRequest,
    ): MediaGenerationTask {
        val body = withContext(Dispatchers.IO) { buildBody(model, request) }
        val builder = request(mart, "/videos/generations")
        builder.postJson(body)
        val response = client.executeJson(builder.build(), mart, "apimart")
        return ApiMartMediaGenerationProvider.parseSubmission(response, model)
    }

    private fun buildBody(model: MediaGenerationModel, request: MediaGenerationRequest): JsonObject {
        requireNotNull(request.prompt?.takeIf { it.isNotBlank() }) {
            "APIMart video generation requires a non-empty prompt"
        }
        require(request.count == null) { "APIMart video generation does not expose count" }

        return buildJsonObject {
            // As for images, extra parameters go first and the request's own fields replace them.
            for ((key, value) in request.extraParameters) put(key, value)
            put("model", model.modelId)
            put("prompt", request.prompt)

            // Image inputs are the frames the video starts from, in order.
            val imageUrls = request.inputs.map { input ->
                when (input) {
                    is MediaGenerationInput.Image -> JsonPrimitive(input.toUrlOrDataUri())
                    else -> error("APIMart video generation does not support ${input::class.simpleName} input")
                }
            }
            if (imageUrls.isNotEmpty()) put("image_urls", JsonArray(imageUrls))

            request.durationSeconds?.let { put("duration", it) }
            request.aspectRatio?.takeIf { it.isNotBlank() }?.let { put("aspect_ratio", it) }
            request.resolution
                ?.takeIf { it.isNotBlank() && !it.equals("auto", ignoreCase = true) }
                ?.let { put("resolution", it.lowercase()) }
            request.generateAudio?.let { put("generate_audio", it) }
            request.watermark?.let { put("watermark", it) }
            request.seed?.let { put("seed", it) }
            request.promptEnhancement?.let { put("enhance_prompt", it) }
            request.callbackUrl?.let { put("callback_url", it) }
        }
    }
}
