/*
 * Holds the arguments of an inline Latex call for a prepared layout so the recompose scope can
 * replay it with the composer it receives.
 */
package me.quanebex.bettertext.latex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Re-invokes Latex for a prepared layout when the scope recomposes.
class LatexLayoutInlineContent(
    private val layout: LatexLayout,
    private val modifier: Modifier,
    private val color: Color,
    private val background: Color,
    private val sizePx: Float,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 forces the restarted Latex call to execute; p2 is unused.
        Latex(layout, modifier, color, background, sizePx, p1, updateChangedFlags(flags or 0b1))
    }
}
