/*
 * Stand-in for haze's scaled-content helpers, which the glass renderer calls and haze-android
 * 2.0.0 doesn't hold: recording an effect's input into a layer at a sampling scale, and drawing
 * such a layer back onto the node.
 */
package dev.chrisbanes.haze

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.IntSize
import kotlin.math.ceil

/**
 * Records [source]'s input over [backgroundColor] into [reuse] (or a new layer), at [scaleFactor]
 * of [layerSize]; null when that rounds to nothing.
 */
internal fun HazeEffectDrawScopeImpl.createScaledContentLayer(
    source: HazeEffectDrawScopeImpl,
    backgroundColor: Color,
    scaleFactor: Float,
    layerSize: Size,
    reuse: GraphicsLayer?,
): GraphicsLayer? {
    val size = IntSize(ceil(layerSize.width * scaleFactor).toInt(), ceil(layerSize.height * scaleFactor).toInt())
    if (size.width <= 0 || size.height <= 0) return null
    val layer = reuse?.takeIf { !it.isReleased } ?: requireGraphicsContext().createGraphicsLayer()
    layer.record(size) {
        if (backgroundColor.alpha > 0f) drawRect(backgroundColor)
        scale(scaleFactor, scaleFactor, Offset.Zero) {
            source.drawInput(this)
        }
    }
    return layer
}

/**
 * Draws [block] (content in sample pixels) at [offset], scaled back by [scale]; [clip] keeps it
 * within this scope's size.
 */
fun DrawScope.drawScaledContent(offset: Offset, scale: ScaleFactor, clip: Boolean, block: DrawScope.() -> Unit) {
    val draw: DrawScope.() -> Unit = {
        translate(offset.x, offset.y) {
            scale(1f / scale.scaleX, 1f / scale.scaleY, Offset.Zero) { block() }
        }
    }
    if (clip) clipRect { draw() } else draw()
}

/**
 * Draws [block] (content in sample pixels, the node's part [contentSize] large) at [offset],
 * scaled so that that part covers this scope's size.
 */
fun DrawScope.drawScaledContent(offset: Offset, contentSize: Size, block: DrawScope.() -> Unit) {
    val scaleX = if (contentSize.width > 0f) size.width / contentSize.width else 1f
    val scaleY = if (contentSize.height > 0f) size.height / contentSize.height else 1f
    translate(offset.x, offset.y) {
        scale(scaleX, scaleY, Offset.Zero) { block() }
    }
}
