/*
 * Stand-ins for the icon pack's icons that the pages show (the pack isn't served): each a plain
 * solid shape, a different one per icon, drawn in the tint it is given.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object PlaceholderIcons {
    private fun icon(name: String, shape: PathBuilder.() -> Unit) =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply { path(fill = SolidColor(Color.Black), pathBuilder = shape) }.build()

    /** A circle. */
    val brain02 = icon("Brain02") { moveTo(12f, 3f); arcTo(9f, 9f, 0f, true, true, 11.99f, 3f); close() }

    /** A lightning-like triangle. */
    val zap = icon("Zap") { moveTo(13f, 2f); lineTo(4f, 14f); lineTo(20f, 10f); close() }

    /** A right-pointing triangle. */
    val arrowRight01 = icon("ArrowRight01") { moveTo(8f, 5f); lineTo(17f, 12f); lineTo(8f, 19f); close() }

    /** A left-pointing triangle. */
    val arrowLeft = icon("ArrowLeft") { moveTo(16f, 5f); lineTo(7f, 12f); lineTo(16f, 19f); close() }

    /** A square, rotated by [id] into one of four shapes, for the settings rows. */
    fun of(id: Int): ImageVector = when (id % 4) {
        0 -> icon("Square") { moveTo(5f, 5f); lineTo(19f, 5f); lineTo(19f, 19f); lineTo(5f, 19f); close() }
        1 -> icon("Diamond") { moveTo(12f, 3f); lineTo(21f, 12f); lineTo(12f, 21f); lineTo(3f, 12f); close() }
        2 -> brain02
        else -> zap
    }
}
