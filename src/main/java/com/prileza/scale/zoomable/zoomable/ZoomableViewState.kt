/*
 * Stand-in for the image viewer's zoomable state (com.jvziyaoyao.scale; Maven Central serves only
 * its metadata and desktop builds, not the Android one; see README, "Stand-ins"): the scale and
 * offset that a viewed model is drawn with. Pinching zooms (up to maxScale) and pans it; a double
 * tap zooms to maxScale, keeping the tapped point in place, and a second one resets. The zoom runs as R8 left the library's scaleToMax:
 * EngineInterceptor$intercept$2 (kind 2) animates the two offsets and the scale at once through
 * the two lambda classes below.
 */
package com.prileza.scale.zoomable.zoomable

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import coil3.intercept.`EngineInterceptor$intercept$2`
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ZoomableViewState(val maxScale: Float = 4f) {
    var scale by mutableFloatStateOf(1f)
        internal set
    var offset by mutableStateOf(Offset.Zero)
        internal set
    private val spec: AnimationSpec<Float> = tween(300)

    /** Zooms to maxScale with [tap] kept in place, or, when zoomed, back to the whole image. */
    suspend fun toggleScale(tap: Offset, size: IntSize) {
        if (scale > 1f) {
            scale = 1f
            offset = Offset.Zero
            return
        }
        val target = (Offset(size.width / 2f, size.height / 2f) - tap) * (maxScale - 1f)
        coroutineScope {
            @Suppress("UNCHECKED_CAST")
            val zoom = `EngineInterceptor$intercept$2`(
                this@ZoomableViewState, Ref.FloatRef(), spec, offset.x to target.x, Ref.FloatRef(), offset.y to target.y,
                null, 2,
            ) as suspend CoroutineScope.() -> Any?
            zoom()
        }
    }
}

/** Animates one offset (0: x, 1: y) from the pair's first value to its second, kept in [value]. */
class `ZoomableViewState$scaleToMax$2$1`(
    private val state: ZoomableViewState,
    private val value: Ref.FloatRef,
    private val spec: AnimationSpec<*>,
    private val range: Pair<*, *>,
    completion: Continuation<Any?>?,
    private val axis: Int,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        animate(range.first as Float, range.second as Float, animationSpec = spec as AnimationSpec<Float>) { now, _ ->
            value.element = now
            state.offset = if (axis == 0) state.offset.copy(x = now) else state.offset.copy(y = now)
        }
        return Unit
    }
}

/** Animates the scale up to the state's maxScale (case 4, the one the zoom runs). */
class `ZoomableViewState$reset$2$1`(
    private val state: ZoomableViewState,
    private val spec: AnimationSpec<*>,
    completion: Continuation<Any?>?,
    caseId: Int,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        animate(state.scale, state.maxScale, animationSpec = spec as AnimationSpec<Float>) { now, _ -> state.scale = now }
        return Unit
    }
}

/** Draws the content at the state's scale and offset; a pinch zooms and pans, a double tap toggles the zoom. */
fun Modifier.zoomable(state: ZoomableViewState): Modifier =
    pointerInput(state) {
        detectTransformGestures { _, pan, zoom, _ ->
            state.scale = (state.scale * zoom).coerceIn(1f, state.maxScale)
            state.offset = if (state.scale == 1f) Offset.Zero else state.offset + pan
        }
    }.pointerInput(state) {
        coroutineScope {
            detectTapGestures(onDoubleTap = { tap -> launch { state.toggleScale(tap, size) } })
        }
    }.graphicsLayer {
        scaleX = state.scale
        scaleY = state.scale
        translationX = state.offset.x
        translationY = state.offset.y
    }
