/*
 * Turns a generation request into the JSON body for APIMart's image endpoint and submits it.
 * create builds the body, posts it through the shared OkHttpClient and hands the response to the
 * provider's parseSubmission, which yields the task id to poll later. buildBody refuses a blank
 * prompt or any control the endpoint has no field for, and it does so before any request is made.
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

internal class ApiMartImageGeneration(
    private val client: OkHttpClient,
) {
    // Build the endpoint-specific body, POST it, and wrap the returned task id.
    suspend fun create(
        mart: MediaGenerationProviderSetting.ApiMart,
        model: MediaGenerationModel,
        request: MediaGenerationRequest,
    ): MediaGenerationTask {
        // buildBody runs on the IO dispatcher, so the toUrlOrDataUri conversions happen off the
        // calling thread. Its checks throw here, before a request builder exists.
        val body = withContext(Dispatchers.IO) { buildBody(model, request) }
        val builder = request(mart, "/images/generations")
        builder.postJson(body)
        // A response with no task id is still passed on, and parseSubmission turns it into a
        // FAILED task rather than an exception.
        val response = client.executeJson(builder.build(), mart, "apimart")
        return ApiMartMediaGenerationProvider.parseSubmission(response, model)
    }

    private fun buildBody(model: MediaGenerationModel, request: MediaGenerationRequest): JsonObject {
        // APIMart models reject unsupported controls rather than silently ignoring them: refuse
        // the controls this endpoint has no field for, before reading anything.
        requireNotNull(request.prompt?.takeIf { it.isNotBlank() }) {
            "APIMart image generation requires a non-empty prompt"
        }
        // Each failed check throws IllegalArgumentException, which the provider's runCatching
        // turns into a failed Result.
        require(request.durationSeconds == null) { "APIMart image generation does not expose duration" }
        require(request.generateAudio == null) { "APIMart image generation does not expose generateAudio" }
        require(request.watermark == null) { "APIMart image generation does not expose watermark" }
        require(request.seed == null) { "APIMart image generation does not expose seed" }
        require(request.promptEnhancement == null) { "APIMart image generation does not expose prompt enhancement" }
        require(request.callbackUrl == null) { "APIMart image generation does not expose a callback url" }

        return buildJsonObject {
            // Extra parameters are written first, so model, prompt, image_urls, n and size written
            // below replace any extra key of the same name.
            for ((key, value) in request.extraParameters) put(key, value)
            put("model", model.modelId)
            put("prompt", request.prompt)

            // Only image inputs are accepted, and their order is kept. A single input of any other
            // kind aborts the whole body with IllegalStateException instead of being skipped.
            val imageUrls = request.inputs.map { input ->
                when (input) {
                    is MediaGenerationInput.Image -> JsonPrimitive(input.toUrlOrDataUri())
                    else -> error("APIMart image generation does not support ${input::class.simpleName} input")
                }
            }
            if (imageUrls.isNotEmpty()) put("image_urls", JsonArray(imageUrls))

            // A null count leaves n out of the body. Any other value is sent as given, with no
            // range check here.
            request.count?.let { put("n", JsonPrimitive(it)) }

            // One APIMart field accepts three shapes.
            // A pixel size rides in `size`; a bare resolution word rides in `resolution`; an
            // aspect ratio rides in `size` beside it. Pixels with an aspect ratio have no valid
            // encoding and refuse before anything is sent.
            val resolution = request.resolution?.takeIf { it.isNotBlank() && !it.equals("auto", ignoreCase = true) }
            val aspectRatio = request.aspectRatio?.takeIf { it.isNotBlank() }
            when {
                // Example: resolution "Auto" with aspect ratio "16:9" is filtered to null above
                // and falls to the else branch, so only size = "16:9" is sent. A resolution
                // PIXEL_SIZE matches, if given alongside an aspect ratio, is refused instead.
                resolution != null && PIXEL_SIZE.matches(resolution) -> {
                    require(aspectRatio == null) {
                        "APIMart image size takes either a pixel size or an aspect ratio"
                    }
                    put("size", resolution.lowercase())
                }

                else -> {
                    // Resolution is lowercased whichever field it lands in, while the aspect ratio
                    // is sent unchanged.
                    resolution?.let { put("resolution", it.lowercase()) }
                    aspectRatio?.let { put("size", it) }
                }
            }
        }
    }
}
