/*
 * Shows the image fitted into its box with the crop rectangle over it: outside the rectangle is
 * dimmed, the rectangle is outlined with its corners marked. Dragging a corner resizes it, dragging
 * inside moves it; a new rectangle (another aspect ratio) glides there with animationSpec.
 */
package me.quanebex.ui.crop

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
fun ImageCropper(cropState: ImageCropState, animationSpec: FiniteAnimationSpec<Rect>, modifier: Modifier = Modifier) {
    val image: ImageBitmap = remember(cropState) { cropState.bitmap.asImageBitmap() }
    val shown by animateValueAsState(cropState.cropRect, Rect.VectorConverter, animationSpec, label = "cropRect")
    Canvas(
        modifier = modifier.pointerInput(cropState) {
            var corner = -1
            val fit = { Fit(cropState, size.width.toFloat(), size.height.toFloat()) }
            detectDragGestures(
                onDragStart = { start ->
                    val rect = fit().toView(cropState.cropRect)
                    val corners = listOf(rect.topLeft, rect.topRight, rect.bottomRight, rect.bottomLeft)
                    corner = corners.indexOfFirst { (it - start).getDistance() <= 24.dp.toPx() }
                },
                onDrag = { change, drag ->
                    change.consume()
                    val delta = drag / fit().scale
                    if (corner >= 0) cropState.resize(corner, delta) else cropState.move(delta)
                },
            )
        }
    ) {
        val fit = Fit(cropState, size.width, size.height)
        drawImage(
            image,
            dstOffset = IntOffset(fit.left.roundToInt(), fit.top.roundToInt()),
            dstSize = IntSize((cropState.imageWidth * fit.scale).roundToInt(), (cropState.imageHeight * fit.scale).roundToInt()),
        )
        val rect = fit.toView(shown)
        val dim = Color.Black.copy(alpha = 0.5f)
        drawRect(dim, Offset.Zero, Size(size.width, rect.top))
        drawRect(dim, Offset(0f, rect.bottom), Size(size.width, size.height - rect.bottom))
        drawRect(dim, Offset(0f, rect.top), Size(rect.left, rect.height))
        drawRect(dim, Offset(rect.right, rect.top), Size(size.width - rect.right, rect.height))
        drawRect(Color.White, rect.topLeft, rect.size, style = Stroke(2.dp.toPx()))
        for (point in listOf(rect.topLeft, rect.topRight, rect.bottomRight, rect.bottomLeft)) {
            drawCircle(Color.White, 6.dp.toPx(), point)
        }
    }
}

/** Where the image sits in a view of this size: scaled to fit and centered. */
private class Fit(state: ImageCropState, width: Float, height: Float) {
    val scale = min(width / state.imageWidth, height / state.imageHeight)
    val left = (width - state.imageWidth * scale) / 2
    val top = (height - state.imageHeight * scale) / 2

    fun toView(rect: Rect) = Rect(left + rect.left * scale, top + rect.top * scale, left + rect.right * scale, top + rect.bottom * scale)
}
