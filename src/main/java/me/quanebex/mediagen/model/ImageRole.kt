/*
 * What an input image is to a generation: a reference for the look of the result, or the first or
 * last frame of a video.
 */
package me.quanebex.mediagen.model

enum class ImageRole {
    REFERENCE,
    FIRST_FRAME,
    LAST_FRAME,
}
