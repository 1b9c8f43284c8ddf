/*
 * Paints the background, then redraws the input once for each non-empty region of a three-by-three
 * split, each under its own clip and shift. Region edges come from recordPixelAlignedSourceBound,
 * and the drawing itself is handed to recordPixelAlignedSourceDrawInputAt with the captured
 * context and input.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import dev.chrisbanes.haze.HazeEffectDrawScopeImpl
import kotlin.jvm.functions.Function1

internal class RuntimePixelAlignedSourceLambda(
  private val backgroundColor: Color,
  private val coordinates: GlassCoordinates,
  private val sourceOffset: Long,
  private val cellOffset: Long,
  private val input: Long,
  private val context: HazeEffectDrawScopeImpl,
) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    val offset = input
    val context = context
    val scope = p1 as DrawScope
    // Fill with the background colour first; skipped when it is fully transparent.
    if (backgroundColor.alpha > 0f) scope.drawRect(backgroundColor)
    val cellBounds = coordinates.captureCellBounds()
    val left = cellBounds.left
    val top = cellBounds.top
    val right = cellBounds.right
    val bottom = cellBounds.bottom
    // The high 32 bits hold x and the low 32 bits hold y, as whole integers converted to Float.
    val sourceOffsetX = (sourceOffset shr 32).toInt().toFloat()
    val sourceOffsetY = (sourceOffset and 0xffffffffL).toInt().toFloat()
    // The source is split into three columns and three rows around the cell bounds; the input is
    // drawn into each non-empty region, shifted by that region's offset.
    for (x in 0 until 3) {
      val start = recordPixelAlignedSourceBound(left, right, sourceOffsetX, x)
      val end = recordPixelAlignedSourceBound(left, right, sourceOffsetX, x + 1)
      // The negated comparison skips NaN bounds as well as empty or inverted ones.
      if (!(end > start)) continue
      // Edge columns under one pixel wide are dropped, while the centre column is kept at any
      // positive width.
      if (x != 1 && end - start < 1f) continue
      // Example: left 5, right 25 and sourceOffsetX 30 give shifts of -5, 0 and 5 for the three
      // columns.
      val cellOffsetFromInputX = when (x) {
        0 -> -left
        1 -> 0f
        else -> sourceOffsetX - right
      }
      for (y in 0 until 3) {
        val startY = recordPixelAlignedSourceBound(top, bottom, sourceOffsetY, y)
        val endY = recordPixelAlignedSourceBound(top, bottom, sourceOffsetY, y + 1)
        if (!(endY > startY)) continue
        if (y != 1 && endY - startY < 1f) continue
        val cellOffsetFromInputY = when (y) {
          0 -> -top
          1 -> 0f
          else -> sourceOffsetY - bottom
        }
        val drawContext = scope.drawContext
        val previousSize = drawContext.size
        // Save and restore keep each region's clip from leaking into the next one, and the size is
        // reset even if drawing throws.
        drawContext.canvas.save()
        try {
          drawContext.transform.clipRect(start, startY, end, endY, ClipOp.Intersect)
          // cellOffset packs raw Float bits rather than integers, so it is decoded with
          // Float.fromBits before the region shift is added.
          recordPixelAlignedSourceDrawInputAt(
            scope,
            offset,
            context,
            Offset(
              Float.fromBits(cellOffset.shr(32).toInt()) + cellOffsetFromInputX,
              Float.fromBits((cellOffset and 0xffffffffL).toInt()) + cellOffsetFromInputY,
            ),
          )
        } finally {
          drawContext.canvas.restore()
          drawContext.size = previousSize
        }
      }
    }
  }
}
