/*
 * Draws the delegate's completed glass layer inside a region shrunk by outset on every side,
 * within a HazeGlass.compose trace section.
 */
package dev.chrisbanes.haze.glass

import android.os.Trace
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import dev.chrisbanes.haze.HazeEffectDrawScopeImpl
import kotlin.jvm.functions.Function1

internal class RuntimeShaderGlassComposeTraceLambda(
  private val outset: Float,
  private val delegate: RuntimeShaderGlassDelegate,
  private val completedLayer: GraphicsLayer,
  private val context: HazeEffectDrawScopeImpl,
  private val params: GlassRenderParams,
) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    val outset = outset
    val delegate = delegate
    val completedLayer = completedLayer
    val context = context
    val params = params
    val scope = p1 as DrawScope
    // Inset moves the origin by outset and reduces the drawing size by twice outset on each axis;
    // the negative inset in the outer finally undoes both.
    scope.drawContext.transform.inset(outset, outset, outset, outset)
    try {
      Trace.beginSection("HazeGlass.compose")
      // The inner finally closes the trace section even if drawing throws, before the inset is
      // reverted.
      try {
        delegate.drawCompletedLayer(scope, completedLayer, context, params, 1f, 0f)
      } finally {
        Trace.endSection()
      }
    } finally {
      scope.drawContext.transform.inset(-outset, -outset, -outset, -outset)
    }
  }
}
