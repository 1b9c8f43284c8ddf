/*
 * Media handed to a generation request as input, such as a reference image.
 */
package me.quanebex.mediagen.model

/**
 * An input of a generation request.
 */
sealed interface MediaGenerationInput {
    /**
     * An image, by its http(s) or data URL, or by a local file path or file: URL that is read when
     * the request is built.
     */
    data class Image(val url: String) : MediaGenerationInput
}
