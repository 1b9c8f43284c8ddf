/*
 * One draw callback serves two roles, picked by the classId that each secondary constructor fixes.
 * The haze constructor sets 0 and fills the area with a shader brush or a color, then draws the
 * effect's input under a scale. The progress constructor sets 1 and reuses the same fields: the
 * progress lambda goes in shaderProvider, the track color in color and the cap flag in isScaled.
 * The indicator color goes in contentSize, the gap size in scale and the trailing callback in
 * target.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package dev.chrisbanes.haze

import android.graphics.Shader
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale

/**
 * Draw callback shared by two lambdas: [classId] 0 draws a haze effect's background and its scaled
 * input, any other value draws a linear progress indicator with its track.
 */
class `HazeEffectFactoryKt$$ExternalSyntheticLambda0` private constructor(
    private val classId: Byte,
    private val shaderProvider: (() -> Any?)?,
    private val color: Long,
    private val isScaled: Boolean,
    private val contentSize: Long,
    private val scale: Float,
    private val target: Any?,
) : (DrawScope) -> Unit {

    constructor(
        roundCap: Int,
        gapSize: Float,
        progress: () -> Any?,
        trackColor: Long,
        indicatorColor: Long,
        onProgress: (DrawScope) -> Unit,
    ) : this(1, progress, trackColor, roundCap != 0, indicatorColor, gapSize, onProgress)

    constructor(
        shaderProvider: (() -> Any?)?,
        color: Long,
        isScaled: Boolean,
        contentSize: Long,
        scale: Float,
        impl: HazeEffectDrawScopeImpl,
    ) : this(0, shaderProvider, color, isScaled, contentSize, scale, impl)

    override fun invoke(scope: DrawScope) {
        when (classId.toInt()) {
            0 -> {
                val t = target as HazeEffectDrawScopeImpl
                val shader = shaderProvider?.invoke() as Shader?
                if (shader != null) {
                    scope.drawRect(brush = ShaderBrush(shader))
                } else if (Color(color.toULong()).alpha > 0f) {
                    scope.drawRect(color = Color(color.toULong()))
                }
                // Packed pair of floats: scale x in the high 32 bits, scale y in the low 32 bits.
                val scaledContentScale = if (isScaled) {
                    Bitmask.scaledContentScale_TmRCtEA(contentSize, scale)
                } else {
                    (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xFFFFFFFFL)
                }
                val scaledScaleX = Float.fromBits((scaledContentScale shr 32).toInt())
                val scaledScaleY = Float.fromBits((scaledContentScale and 0xFFFFFFFFL).toInt())
                // Scaling pivots on the top-left origin, so the input grows or shrinks toward the
                // bottom-right.
                scope.scale(scaledScaleX, scaledScaleY, Offset.Zero) {
                    t.drawInput(scope)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onProgress = target as (DrawScope) -> Unit
                val strokeWidth = scope.size.height
                val cap = if (isScaled) 1 else 0
                // With a non-butt cap the gap also covers the stroke width, unless the bar is taller than wide.
                val gapSize = if (cap != 0 && !(scope.size.height > scope.size.width)) {
                    scale + scope.toDp(strokeWidth).value
                } else {
                    scale
                }
                // dynamicBias turns the gap from dp into a fraction of the bar width: a 4 dp gap
                // plus 4 dp of stroke on a 200 dp bar gives 0.04.
                val dynamicBias = gapSize / scope.toDp(scope.size.width).value
                val progressFraction = (shaderProvider!!.invoke() as Number).toFloat()
                val progressDelta = minOf(progressFraction, dynamicBias)
                // The track starts one gap after the indicator's end, but never further than the
                // progress itself. Progress 0.5 starts the track at 0.54, while progress 0.01
                // starts it at 0.02. The track is skipped once that start passes 1.
                val progressWithDelta = progressDelta + progressFraction
                if (progressWithDelta <= 1f) {
                    ProgressIndicatorKt.drawLinearIndicator_qYKTg0g(scope, progressWithDelta, 1f, color, strokeWidth, cap)
                }
                // The indicator always spans 0 to the current progress in the indicator color, and
                // onProgress then draws on top of both bars.
                ProgressIndicatorKt.drawLinearIndicator_qYKTg0g(scope, 0f, progressFraction, contentSize, strokeWidth, cap)
                onProgress(scope)
            }
        }
    }
}
