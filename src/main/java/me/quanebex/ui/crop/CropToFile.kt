/*
 * Cuts the crop rectangle out of the image, scales it down so that its longer side is at most
 * maxSize, and writes it under the app's files directory as `text` (the file name; JPEG or WebP for
 * those extensions, PNG otherwise).
 */
package me.quanebex.ui.crop

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cropToFile(context: Context, text: String, state: ImageCropState, maxSize: Int): ImageCropResult =
    withContext(Dispatchers.IO) {
        val rect = state.cropRect
        val left = rect.left.roundToInt().coerceIn(0, state.bitmap.width - 1)
        val top = rect.top.roundToInt().coerceIn(0, state.bitmap.height - 1)
        val width = rect.width.roundToInt().coerceIn(1, state.bitmap.width - left)
        val height = rect.height.roundToInt().coerceIn(1, state.bitmap.height - top)
        var cropped = Bitmap.createBitmap(state.bitmap, left, top, width, height)
        val longer = max(width, height)
        if (longer > maxSize) {
            val scale = maxSize.toFloat() / longer
            cropped = Bitmap.createScaledBitmap(
                cropped, (width * scale).roundToInt().coerceAtLeast(1), (height * scale).roundToInt().coerceAtLeast(1), true
            )
        }
        val format = when (text.substringAfterLast('.', "").lowercase()) {
            "jpg", "jpeg" -> Bitmap.CompressFormat.JPEG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.PNG
        }
        val file = File(context.filesDir, text)
        file.parentFile?.mkdirs()
        file.outputStream().use { cropped.compress(format, 95, it) }
        ImageCropResult(file, cropped.width, cropped.height)
    }
