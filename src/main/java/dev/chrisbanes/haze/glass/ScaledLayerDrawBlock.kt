/*
 * Wraps drawing a graphics layer scaled about its top-left origin as a reusable (DrawScope) ->
 * Unit block that holds no state beyond its constructor values.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

/**
 * Draws [source] scaled by [scaleX], [scaleY] about the origin.
 */
class ScaledLayerDrawBlock(
    private val scaleX: Float,
    private val scaleY: Float,
    private val source: GraphicsLayer,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Scaling about Offset.Zero keeps the top-left corner fixed; a scale of 2 maps a point at
        // (10, 5) to (20, 10).
        scope.withTransform({ scale(scaleX, scaleY, Offset.Zero) }) {
            drawLayer(source)
        }
    }
}
