/*
 * Holds the arguments of a text-based LatexBlock call so the recompose scope can run LatexBlock
 * again with them and the composer it is given.
 */
package me.quanebex.bettertext.latex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Re-invokes LatexBlock with the captured arguments when the scope recomposes.
class LatexTextBlockContent(
    private val text: String,
    private val modifier: Modifier,
    private val color: Color,
    private val background: Color,
    private val sizePx: Float,
    private val macros: Map<String, String>,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Setting bit 0 makes the callee treat the call as forced, as the shouldExecute check in
        // LatexScrollContent shows; the incoming p2 is ignored.
        LatexBlock(text, modifier, color, background, sizePx, macros, p1, updateChangedFlags(flags or 0b1))
    }
}
