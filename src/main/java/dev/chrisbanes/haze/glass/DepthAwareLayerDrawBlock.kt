/*
 * Composites a depth-faded copy of the source layer under a blurred layer drawn at the inverse of
 * the given scale. Depth is read from the shared render params each time the block is invoked, so
 * the same block reflects later depth changes.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

/**
 * Unless the depth is (almost) full, draws [source] with its alpha scaled by the remaining
 * depth. Then draws [blurred] scaled by 1/[scaleX], 1/[scaleY] over it.
 */
class DepthAwareLayerDrawBlock(
    private val params: GlassRenderParams,
    private val source: GraphicsLayer,
    private val scaleX: Float,
    private val scaleY: Float,
    private val blurred: GraphicsLayer,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // At depth 0.9999 or above the source is skipped entirely. Below that, DstIn with black at
        // alpha 1 - depth multiplies the source's alpha by that value, so depth 0.25 keeps 75%.
        if (params.depth < 0.9999f) {
            scope.drawLayer(source)
            // This rect runs before the blurred layer is drawn, so only the source's pixels are
            // faded.
            scope.drawRect(
                color = Color.Black.copy(alpha = 1f - params.depth),
                blendMode = BlendMode.DstIn,
            )
        }
        // The blurred layer is drawn at 1/scale; for example, a scale of 0.5 draws it at twice its
        // size.
        val invScaleX = 1f / scaleX
        val invScaleY = 1f / scaleY
        scope.withTransform({ scale(invScaleX, invScaleY, Offset.Zero) }) {
            drawLayer(blurred)
        }
    }
}
