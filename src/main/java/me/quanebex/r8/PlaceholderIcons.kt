/*
 * Placeholder art for the icons that the R8 output takes from its hosts and the tree doesn't draw:
 * one solid shape each on the 24 x 24 icon grid (tinted by Icon like any icon).
 *   Alert01: a triangle (a warning)
 *   Eraser: a tilted block
 *   Brain02: a circle; Zap: a lightning-like triangle; ArrowRight01 / ArrowLeft01: triangles
 *   pointing right / left; of(id): one of four shapes for a settings row's icon
 *   Edit03, Files02, MusicNote03, Video01, PaintBoard: a pencil, a page, a note, a screen, a disc
 *   ArrowUp01 / ArrowDown01: triangles pointing up / down (an expander's open / closed state)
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

    val ArrowUp01: ImageVector by lazy {
        icon("ArrowUp01") { moveTo(5f, 16f); lineTo(12f, 7f); lineTo(19f, 16f); close() }
    }

    val ArrowDown01: ImageVector by lazy {
        icon("ArrowDown01") { moveTo(5f, 8f); lineTo(19f, 8f); lineTo(12f, 17f); close() }
    }

    val ArrowLeft01: ImageVector by lazy {
        icon("ArrowLeft01") { moveTo(16f, 5f); lineTo(7f, 12f); lineTo(16f, 19f); close() }
    }

    /** Delete01: a bin; Cancel01: an X; Add01: a plus; Copy01: two sheets; ArrowUp02: an arrow up; FileImport: a page. */
    val Delete01: ImageVector by lazy {
        icon("Delete01") { moveTo(5f, 6f); lineTo(19f, 6f); lineTo(17f, 21f); lineTo(7f, 21f); close() }
    }

    val Cancel01: ImageVector by lazy {
        icon("Cancel01") {
            moveTo(5f, 7f); lineTo(7f, 5f); lineTo(19f, 17f); lineTo(17f, 19f); close()
            moveTo(17f, 5f); lineTo(19f, 7f); lineTo(7f, 19f); lineTo(5f, 17f); close()
        }
    }

    val Add01: ImageVector by lazy {
        icon("Add01") {
            moveTo(11f, 4f); lineTo(13f, 4f); lineTo(13f, 20f); lineTo(11f, 20f); close()
            moveTo(4f, 11f); lineTo(20f, 11f); lineTo(20f, 13f); lineTo(4f, 13f); close()
        }
    }

    val Copy01: ImageVector by lazy {
        icon("Copy01") {
            moveTo(8f, 2f); lineTo(20f, 2f); lineTo(20f, 16f); lineTo(8f, 16f); close()
            moveTo(4f, 8f); lineTo(6f, 8f); lineTo(6f, 20f); lineTo(16f, 20f); lineTo(16f, 22f); lineTo(4f, 22f); close()
        }
    }

    val ArrowUp02: ImageVector by lazy {
        icon("ArrowUp02") { moveTo(12f, 4f); lineTo(20f, 14f); lineTo(4f, 14f); close() }
    }

    val FileImport: ImageVector by lazy {
        icon("FileImport") { moveTo(6f, 2f); lineTo(14f, 2f); lineTo(20f, 8f); lineTo(20f, 22f); lineTo(6f, 22f); close() }
    }

    /** Edit03: a pencil; Files02: a page; MusicNote03: a note; Video01: a screen; PaintBoard: a palette. */
    val Edit03: ImageVector by lazy {
        icon("Edit03") { moveTo(16f, 3f); lineTo(21f, 8f); lineTo(8f, 21f); lineTo(3f, 21f); lineTo(3f, 16f); close() }
    }

    val Files02: ImageVector by lazy {
        icon("Files02") { moveTo(5f, 2f); lineTo(15f, 2f); lineTo(19f, 6f); lineTo(19f, 22f); lineTo(5f, 22f); close() }
    }

    val MusicNote03: ImageVector by lazy {
        icon("MusicNote03") {
            moveTo(10f, 3f); lineTo(20f, 3f); lineTo(20f, 6f); lineTo(13f, 6f); lineTo(13f, 18f)
            arcTo(3.5f, 3.5f, 0f, true, true, 10f, 17f); close()
        }
    }

    val Video01: ImageVector by lazy {
        icon("Video01") { moveTo(2f, 5f); lineTo(17f, 5f); lineTo(17f, 10f); lineTo(22f, 6f); lineTo(22f, 18f); lineTo(17f, 14f); lineTo(17f, 19f); lineTo(2f, 19f); close() }
    }

    val PaintBoard: ImageVector by lazy {
        icon("PaintBoard") { moveTo(12f, 2f); arcTo(10f, 10f, 0f, true, true, 11.99f, 2f); close() }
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

    /** Tools: a wrench-like bar with a head. */
    val Tools: ImageVector by lazy {
        icon("Tools") { moveTo(4f, 18f); lineTo(14f, 8f); lineTo(16f, 10f); lineTo(6f, 20f); close(); moveTo(13f, 4f); lineTo(20f, 4f); lineTo(20f, 11f); close() }
    }

    private fun icon(name: String, shape: androidx.compose.ui.graphics.vector.PathBuilder.() -> Unit) =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black), pathBuilder = shape).build()
}
