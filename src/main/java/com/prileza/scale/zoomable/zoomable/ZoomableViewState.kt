/*
 * Stand-in for the image viewer's zoomable state (com.jvziyaoyao.scale; Maven Central serves only
 * its metadata and desktop builds, not the Android one; see README, "Stand-ins"): the scale and
 * offset that a viewed model is drawn with. A double tap zooms to maxScale, keeping the tapped
 * point in place, and a second one resets.
 */
package com.prileza.scale.zoomable.zoomable

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize

class ZoomableViewState(val maxScale: Float = 4f) {
    var scale by mutableFloatStateOf(1f)
        private set
    var offset by mutableStateOf(Offset.Zero)
        private set

    fun toggleScale(tap: Offset, size: IntSize) {
        if (scale > 1f) {
            scale = 1f
            offset = Offset.Zero
        } else {
            scale = maxScale
            offset = (Offset(size.width / 2f, size.height / 2f) - tap) * (maxScale - 1f)
        }
    }
}

/** Draws the content at the state's scale and offset; a double tap toggles the zoom. */
fun Modifier.zoomable(state: ZoomableViewState): Modifier =
    pointerInput(state) { detectTapGestures(onDoubleTap = { state.toggleScale(it, size) }) }
        .graphicsLayer {
            scaleX = state.scale
            scaleY = state.scale
            translationX = state.offset.x
            translationY = state.offset.y
        }
