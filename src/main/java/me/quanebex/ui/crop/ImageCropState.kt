/*
 * What ImageCropDialog crops: the picked image, the crop rectangle in the image's pixels, and the
 * aspect ratio the rectangle keeps. lockedRatio is fixed by whoever opens the dialog (an avatar is
 * square); without it the aspect bar chooses aspectRatio, null meaning free.
 */
package me.quanebex.ui.crop

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlin.math.max
import kotlin.math.min

class ImageCropState(val bitmap: Bitmap, val lockedRatio: Float? = null) {
    val imageWidth = bitmap.width.toFloat()
    val imageHeight = bitmap.height.toFloat()

    /** Width over height that the rectangle keeps, or null for a free rectangle. */
    var aspectRatio by mutableStateOf(lockedRatio)
        private set

    var cropRect by mutableStateOf(largestRect(lockedRatio))
        private set

    /** Keeps [ratio] from now on and starts again from the largest centered rectangle of it. */
    fun selectAspectRatio(ratio: Float?) {
        if (lockedRatio != null) return
        aspectRatio = ratio
        cropRect = largestRect(ratio)
    }

    /** Moves the rectangle by [delta] image pixels, staying inside the image. */
    fun move(delta: Offset) {
        val rect = cropRect
        val dx = delta.x.coerceIn(-rect.left, imageWidth - rect.right)
        val dy = delta.y.coerceIn(-rect.top, imageHeight - rect.bottom)
        cropRect = rect.translate(dx, dy)
    }

    /**
     * Drags the corner [corner] (0 top left, 1 top right, 2 bottom right, 3 bottom left) by [delta]
     * image pixels, the opposite corner staying put; a kept ratio follows the new width.
     */
    fun resize(corner: Int, delta: Offset) {
        val rect = cropRect
        val anchorX = if (corner == 0 || corner == 3) rect.right else rect.left
        val anchorY = if (corner < 2) rect.bottom else rect.top
        val movedX = (if (corner == 0 || corner == 3) rect.left else rect.right) + delta.x
        val movedY = (if (corner < 2) rect.top else rect.bottom) + delta.y
        val maxWidth = if (movedX < anchorX) anchorX else imageWidth - anchorX
        val maxHeight = if (movedY < anchorY) anchorY else imageHeight - anchorY
        var width = min(max(kotlin.math.abs(anchorX - movedX), MinSize), maxWidth)
        var height = min(max(kotlin.math.abs(anchorY - movedY), MinSize), maxHeight)
        aspectRatio?.let { ratio ->
            height = width / ratio
            if (height > maxHeight) {
                height = maxHeight
                width = height * ratio
            }
        }
        val left = if (corner == 0 || corner == 3) anchorX - width else anchorX
        val top = if (corner < 2) anchorY - height else anchorY
        cropRect = Rect(left, top, left + width, top + height)
    }

    private fun largestRect(ratio: Float?): Rect {
        if (ratio == null) return Rect(0f, 0f, imageWidth, imageHeight)
        val width = min(imageWidth, imageHeight * ratio)
        val height = width / ratio
        val left = (imageWidth - width) / 2
        val top = (imageHeight - height) / 2
        return Rect(left, top, left + width, top + height)
    }

    companion object {
        /** The smallest side, in image pixels, that a drag leaves the rectangle. */
        const val MinSize = 16f
    }
}

/** The saved crop: the file it was written to and its size in pixels. */
data class ImageCropResult(val file: java.io.File, val width: Int, val height: Int)
