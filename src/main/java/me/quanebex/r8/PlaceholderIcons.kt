/*
 * Placeholder art for the icons that the R8 output takes from its hosts and the tree doesn't draw:
 * one solid shape each on the 24 x 24 icon grid (tinted by Icon like any icon).
 *   Alert01: a triangle (a warning)
 *   Eraser: a tilted block
 *   Brain02: a circle; Zap: a lightning-like triangle; ArrowRight01 / ArrowLeft01: triangles
 *   pointing right / left; of(id): one of four shapes for a settings row's icon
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

    val Brain02: ImageVector by lazy {
        icon("Brain02") { moveTo(12f, 3f); arcTo(9f, 9f, 0f, true, true, 11.99f, 3f); close() }
    }

    val Zap: ImageVector by lazy {
        icon("Zap") { moveTo(13f, 2f); lineTo(4f, 14f); lineTo(20f, 10f); close() }
    }

    val ArrowRight01: ImageVector by lazy {
        icon("ArrowRight01") { moveTo(8f, 5f); lineTo(17f, 12f); lineTo(8f, 19f); close() }
    }

    val ArrowLeft01: ImageVector by lazy {
        icon("ArrowLeft01") { moveTo(16f, 5f); lineTo(7f, 12f); lineTo(16f, 19f); close() }
    }

    private val Square: ImageVector by lazy {
        icon("Square") { moveTo(5f, 5f); lineTo(19f, 5f); lineTo(19f, 19f); lineTo(5f, 19f); close() }
    }

    /** A settings row's icon: one of four shapes, by [id]. */
    fun of(id: Int): ImageVector = when (id % 4) {
        0 -> Square
        1 -> Eraser
        2 -> Brain02
        else -> Zap
    }

    private fun icon(name: String, shape: androidx.compose.ui.graphics.vector.PathBuilder.() -> Unit) =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black), pathBuilder = shape).build()
}
