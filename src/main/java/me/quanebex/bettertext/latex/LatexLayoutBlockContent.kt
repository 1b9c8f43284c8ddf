/*
 * Holds the arguments of a LatexBlock call for a prepared layout so the recompose scope can replay
 * it with the composer it receives.
 */
package me.quanebex.bettertext.latex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Re-invokes LatexBlock for a prepared layout when the scope recomposes.
class LatexLayoutBlockContent(
    private val layout: LatexLayout,
    private val modifier: Modifier,
    private val color: Color,
    private val background: Color,
    private val sizePx: Float,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 in the stored flags forces the restarted call to run; p2 is unused.
        LatexBlock(layout, modifier, color, background, sizePx, p1, updateChangedFlags(flags or 0b1))
    }
}
