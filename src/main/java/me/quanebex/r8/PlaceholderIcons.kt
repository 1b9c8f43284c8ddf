/*
 * Placeholder art for the icons that the R8 output takes from its hosts and the tree doesn't draw:
 * one solid shape each on the 24 x 24 icon grid (tinted by Icon like any icon).
 *   Alert01: a triangle (a warning)
 *   Eraser: a tilted block
 */
package me.quanebex.r8

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object PlaceholderIcons {
    val Alert01: ImageVector by lazy {
        icon("Alert01") {
            moveTo(12f, 3f); lineTo(22f, 21f); lineTo(2f, 21f); close()
        }
    }

    val Eraser: ImageVector by lazy {
        icon("Eraser") {
            moveTo(14f, 3f); lineTo(21f, 10f); lineTo(11f, 20f); lineTo(4f, 13f); close()
        }
    }

    private fun icon(name: String, shape: androidx.compose.ui.graphics.vector.PathBuilder.() -> Unit) =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black), pathBuilder = shape).build()
}
