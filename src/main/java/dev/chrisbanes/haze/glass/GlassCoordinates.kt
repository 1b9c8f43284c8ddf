/*
 * Holds the sizes, origin and scale values that place one Glass capture; captureScale defaults to
 * scaleFactor on both axes.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor

data class GlassCoordinates(
  val sampleSize: Size,
  val materialOrigin: Offset,
  val materialSize: Size,
  val scaleFactor: Float,
  val captureScale: ScaleFactor = ScaleFactor(scaleFactor, scaleFactor),
  val pixelAligned: Boolean = false,
  val captureBounds: Rect? = null,
)
