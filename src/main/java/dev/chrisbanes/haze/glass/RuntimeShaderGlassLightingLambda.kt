/*
 * Fills the entire draw scope with opaque black; the class holds no fields and reads no state.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.functions.Function1

internal class RuntimeShaderGlassLightingLambda : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    (p1 as DrawScope).drawRect(Color.Black)
  }
}
