/*
 * Stand-in for the shape and profile types of haze-glass (not served by any registry) that
 * GlassDefaults names: the continuous-curvature corner shape (its outline is the rounded rect; the
 * shaders draw the smoothed corner), the refraction surface profile and the chromatic aberration
 * mode.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.LayoutDirection

/** Rounded corners whose curvature eases in over [smoothing] (0 is circular, 1 a full squircle). */
class ContinuousRoundedCornerShape(
    topStart: CornerSize,
    topEnd: CornerSize,
    bottomStart: CornerSize,
    bottomEnd: CornerSize,
    val smoothing: Float,
) : CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {
    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize,
    ): CornerBasedShape = ContinuousRoundedCornerShape(topStart, topEnd, bottomStart, bottomEnd, smoothing)

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection,
    ): Outline {
        val ltr = layoutDirection == LayoutDirection.Ltr
        return Outline.Rounded(
            RoundRect(
                rect = size.toRect(),
                topLeft = CornerRadius(if (ltr) topStart else topEnd),
                topRight = CornerRadius(if (ltr) topEnd else topStart),
                bottomRight = CornerRadius(if (ltr) bottomEnd else bottomStart),
                bottomLeft = CornerRadius(if (ltr) bottomStart else bottomEnd),
            ),
        )
    }

    override fun equals(other: Any?): Boolean =
        other is ContinuousRoundedCornerShape && other.smoothing == smoothing && topStart == other.topStart &&
            topEnd == other.topEnd && bottomEnd == other.bottomEnd && bottomStart == other.bottomStart

    override fun hashCode(): Int =
        ((((topStart.hashCode() * 31 + topEnd.hashCode()) * 31 + bottomEnd.hashCode()) * 31 + bottomStart.hashCode()) * 31) +
            smoothing.hashCode()
}

/** How the glass surface falls towards its edge: a circular arc or a straight slope. */
enum class SurfaceProfile { Circle, Linear }

/** Chromatic aberration spread evenly over the refraction, or growing towards the edge. */
enum class ChromaticAberrationMode { Simple, Edge }
