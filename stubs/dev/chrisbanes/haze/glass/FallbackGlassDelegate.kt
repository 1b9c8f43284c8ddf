/*
 * Stand-in for haze-glass's fallback renderer (not served by any registry), which GlassRuntimeEffect
 * draws through where the platform lacks runtime shaders: the backdrop in the material's shape,
 * blurred where the platform blurs layers (API 31), toned by a colour matrix built from the
 * contrast, white point and chroma of its FallbackGlassToneKey, under the glass's tint.
 */
package dev.chrisbanes.haze.glass

import android.os.Build
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.IntSize
import dev.chrisbanes.haze.HazeEffectDrawScopeImpl
import dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl
import dev.chrisbanes.haze.TrimMemoryLevel
import kotlin.math.ceil

internal class FallbackGlassDelegate(private val effect: GlassRuntimeEffect) : GlassRuntimeEffect.Delegate {
    private var layer: GraphicsLayer? = null
    private var toneKey: FallbackGlassToneKey? = null
    private val shape = Path()

    override fun clearRetainedOutput() {
        layer?.let { if (!it.isReleased) effect.attachedContext?.requireGraphicsContext()?.releaseGraphicsLayer(it) }
        layer = null
        toneKey = null
    }

    override fun prepareDraw(scope: HazeEffectDrawScopeImpl, source: HazeEffectDrawScopeImpl) = Unit

    override fun drawForeground(scope: HazeEffectDrawScopeImpl, source: HazeEffectDrawScopeImpl) = Unit

    override fun draw(scope: HazeEffectDrawScopeImpl, source: HazeEffectDrawScopeImpl) {
        val params = effect.preparedRender?.params ?: return
        if (!source.hasDrawableInput) return
        val layer = layer?.takeIf { !it.isReleased } ?: scope.requireGraphicsContext().createGraphicsLayer().also { layer = it }
        val tone = FallbackGlassToneKey(params.contrast, params.whitePoint, params.chromaMultiplier)
        if (tone != toneKey) {
            layer.colorFilter = ColorFilter.colorMatrix(tone.colorMatrix())
            toneKey = tone
        }
        val scale = params.coordinates.scaleFactor
        val blurRadius = params.blurRadiusPx / scale * params.depth
        layer.renderEffect =
            if (Build.VERSION.SDK_INT >= 31 && blurRadius > 0f) BlurEffect(blurRadius, blurRadius, TileMode.Clamp) else null
        val layerSize = source.layerSize
        with(scope) {
            layer.record(IntSize(ceil(layerSize.width).toInt(), ceil(layerSize.height).toInt())) {
                if (params.backgroundColor.alpha > 0f) drawRect(params.backgroundColor)
                source.drawInput(this)
            }
        }
        val radii = params.cornerRadii
        shape.rewind()
        shape.addRoundRect(
            RoundRect(
                0f, 0f, scope.size.width, scope.size.height,
                CornerRadius(radii.topLeft / scale),
                CornerRadius(radii.topRight / scale),
                CornerRadius(radii.bottomRight / scale),
                CornerRadius(radii.bottomLeft / scale),
            ),
        )
        val offset = source.layerOffset
        scope.clipPath(shape) {
            translate(-offset.x, -offset.y) { drawLayer(layer) }
            drawRect(params.tint)
        }
    }

    override fun onTrimMemory(scope: HazeEffectLifecycleScopeImpl, trimLevel: TrimMemoryLevel) {
        if (trimLevel == TrimMemoryLevel.UI_HIDDEN || trimLevel.severity >= 40) clearRetainedOutput()
    }

    override fun release() = clearRetainedOutput()
}

/** Chroma first (saturation about luminance), then contrast about mid-grey, then the white point. */
internal fun FallbackGlassToneKey.colorMatrix(): ColorMatrix {
    val saturation = ColorMatrix().apply { setToSaturation(chromaMultiplier) }.values
    val gain = contrast * whitePoint
    val lift = 127.5f * (1f - contrast) * whitePoint
    val values = FloatArray(20) { index ->
        val row = index / 5
        val column = index % 5
        when {
            row == 3 -> saturation[index]
            column == 4 -> gain * saturation[index] + lift
            else -> gain * saturation[index]
        }
    }
    return ColorMatrix(values)
}
