/*
 * Content for a BoxWithConstraints that draws a prepared LatexLayout inside a horizontal scroll.
 * The scroll's minimum width is the box's maxWidth, so narrow formulas fill the space and wide
 * ones scroll. It reads the Compose changed flags so the body can be skipped when its scope is
 * unchanged.
 */
package me.quanebex.bettertext.latex

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.ScrollKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Horizontally scrollable content that is at least as wide as the available space.
class LatexScrollContent(
    private val layout: LatexLayout,
    private val color: Color,
    private val background: Color,
    private val sizePx: Float,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(p1: BoxWithConstraintsScope, p2: Composer, p3: Int) {
        var changed = p3
        // Bits 1–2 describe p1. If they are still unknown, the composer is asked and the result is
        // recorded as changed (0b100) or same (0b10).
        if ((changed and 0b110) == 0) {
            changed = changed or if (p2.changed(p1)) 0b100 else 0b10
        }
        // The body is skipped only when the masked flags equal 0b10010, meaning p1 is the same and
        // bit 4 is set. Bit 0, passed as the second argument, forces execution.
        p2.shouldExecute(
            (changed and 0b10011) != 0b10010, changed and 0b1
        ).let { condition ->
            val scope = p1
            if (condition) {
                Latex(
                    layout,
                    Modifier
                        .horizontalScroll(ScrollKt.rememberScrollState(0, p2, 0, 1))
                        .widthIn(min = scope.maxWidth),
                    color,
                    background,
                    sizePx,
                    p2,
                    0,
                )
            } else {
                // When skipping, the composer jumps past this group so the slot table stays
                // aligned.
                p2.skipToGroupEnd()
            }
        }
    }
}
