/*
 * Decodes a GIF into an animated drawable. The source is wrapped to rewrite frame delays and
 * parsed by the platform Movie class, and the result drives a MovieDrawable. Request options then
 * set its bitmap config, repeat count, callbacks and drawing flags before it is returned as an
 * unsampled image.
 */
package coil3.gif

import android.graphics.Bitmap
import android.graphics.Movie
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.gif.internal.animatable2CompatCallbackOf
import coil3.request.Options
import coil3.request.allowRgb565
import coil3.request.bitmapConfig
import coil3.util.isHardware
import kotlinx.coroutines.runInterruptible

class GifDecoder(
    val source: ImageSource,
    val options: Options,
) : Decoder {

    /**
     * runInterruptible lets coroutine cancellation interrupt the blocking stream decode.
     */
    override suspend fun decode() = runInterruptible {
        val movie = source.maybeWrapImageSourceToRewriteFrameDelay(true).use { source ->
            Movie.decodeStream(source.source().inputStream())
        }
        // A null movie or a zero width or height throws IllegalStateException.
        check(movie != null && movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF." }

        // The opaque check runs first, so an opaque GIF gets RGB_565 even when a hardware config
        // was requested.
        val config = when {
            movie.isOpaque && options.allowRgb565 -> Bitmap.Config.RGB_565
            options.bitmapConfig.isHardware -> Bitmap.Config.ARGB_8888
            else -> options.bitmapConfig
        }
        val drawable = MovieDrawable(movie, config, options.scale)
        // -2 leaves the drawable's own repeat count untouched.
        if (options.repeatCount != -2) {
            val repeatCount = options.repeatCount
            // The value -1 is allowed; anything below it throws IllegalArgumentException.
            require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
            drawable.repeatCount = repeatCount
        }
        if (options.animationStartCallback != null || options.animationEndCallback != null) {
            // Both callbacks share one wrapper; an absent callback is passed as null.
            drawable.callbacks.add(
                animatable2CompatCallbackOf(
                    options.animationStartCallback,
                    options.animationEndCallback,
                ),
            )
        }
        return@runInterruptible if (options.animatedTransformation != null) {
            TODO()
        } else {
            drawable.animatedTransformationPicture = null
            drawable.pixelOpacity = PixelOpacity.UNCHANGED
            drawable.isSoftwareScalingEnabled = false
            drawable.invalidateSelf()
            DecodeResult(
                image = drawable.asImage(),
                isSampled = false,
            )
        }
    }
}
