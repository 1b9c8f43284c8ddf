/*
 * First converts the composite bounds into the layer's own coordinates by subtracting the patch's
 * top-left. It then translates the canvas by that same top-left, so the clip falls back on the
 * composite bounds in scope coordinates. Every classId value takes the same steps.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isFinite
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import kotlin.jvm.functions.Function1

/**
 * Draws the layer translated to the patch bounds and clipped to the patch's composite bounds.
 */
internal class RuntimeShaderGlassPatchLambda(
  private val patch: GlassInteractionPatch,
  private val layer: GraphicsLayer,
  private val classId: Byte,
) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (classId.toInt()) {
      0 -> {
        val scope = p1 as DrawScope
        val compositeBounds = patch.compositeBounds
        val bounds = patch.bounds
        // Example: a bounds.left of 10 and a compositeBounds.left of 4 give a local clip left of
        // -6, which the translate by 10 maps back to 4 in the scope.
        val layerOffsetX = -bounds.left
        val layerOffsetY = -bounds.top
        val left = compositeBounds.left + layerOffsetX
        val top = compositeBounds.top + layerOffsetY
        val right = compositeBounds.right + layerOffsetX
        val bottom = compositeBounds.bottom + layerOffsetY
        val offset = Offset(bounds.left.toFloat(), bounds.top.toFloat())
        // A zero or non-finite offset skips the translate entirely; apart from that, both paths
        // clip and draw in the same way.
        if (offset.isFinite && offset != Offset.Zero) {
          val translateX = offset.x
          val translateY = offset.y
          // The translate is undone in the outer finally, so later drawing in this scope is not
          // shifted even when drawLayer throws.
          scope.drawContext.transform.translate(translateX, translateY)
          try {
            val drawContext = scope.drawContext
            val previousSize = drawContext.size
            // Saving the canvas limits the clip to this draw; restore removes the clip, and the
            // size is reset to its earlier value.
            drawContext.canvas.save()
            try {
              drawContext.transform.clipRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat(),
                ClipOp.Intersect,
              )
              // The layer is drawn under the current transform and clip, so only the part inside
              // the composite bounds appears.
              scope.drawLayer(layer)
            } finally {
              drawContext.canvas.restore()
              drawContext.size = previousSize
            }
          } finally {
            scope.drawContext.transform.translate(-translateX, -translateY)
          }
        } else {
          // At a zero origin the local clip matches the composite bounds, so no translate is
          // needed.
          val drawContext = scope.drawContext
          val previousSize = drawContext.size
          drawContext.canvas.save()
          try {
            drawContext.transform.clipRect(
              left.toFloat(),
              top.toFloat(),
              right.toFloat(),
              bottom.toFloat(),
              ClipOp.Intersect,
            )
            scope.drawLayer(layer)
          } finally {
            drawContext.canvas.restore()
            drawContext.size = previousSize
          }
        }
      }

      else -> {
        // This branch repeats the classId 0 steps exactly, with the same clip, translate and
        // cleanup.
        val scope = p1 as DrawScope
        val compositeBounds = patch.compositeBounds
        val bounds = patch.bounds
        val layerOffsetX = -bounds.left
        val layerOffsetY = -bounds.top
        val left = compositeBounds.left + layerOffsetX
        val top = compositeBounds.top + layerOffsetY
        val right = compositeBounds.right + layerOffsetX
        val bottom = compositeBounds.bottom + layerOffsetY
        val offset = Offset(bounds.left.toFloat(), bounds.top.toFloat())
        if (offset.isFinite && offset != Offset.Zero) {
          val translateX = offset.x
          val translateY = offset.y
          scope.drawContext.transform.translate(translateX, translateY)
          try {
            val drawContext = scope.drawContext
            val previousSize = drawContext.size
            drawContext.canvas.save()
            try {
              drawContext.transform.clipRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat(),
                ClipOp.Intersect,
              )
              scope.drawLayer(layer)
            } finally {
              drawContext.canvas.restore()
              drawContext.size = previousSize
            }
          } finally {
            scope.drawContext.transform.translate(-translateX, -translateY)
          }
        } else {
          val drawContext = scope.drawContext
          val previousSize = drawContext.size
          drawContext.canvas.save()
          try {
            drawContext.transform.clipRect(
              left.toFloat(),
              top.toFloat(),
              right.toFloat(),
              bottom.toFloat(),
              ClipOp.Intersect,
            )
            scope.drawLayer(layer)
          } finally {
            drawContext.canvas.restore()
            drawContext.size = previousSize
          }
        }
      }
    }
  }
}
