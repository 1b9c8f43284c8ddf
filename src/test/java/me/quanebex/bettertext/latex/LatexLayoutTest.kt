/*
 * The math layout's rules: an inline formula breaks after a relation or a binary operator when it
 * is too wide, and only there; \\ forces a break; a display formula is centred in the width it is
 * given; fractions stand taller than their line.
 */
package me.quanebex.bettertext.latex

import me.quanebex.bettertext.latex.render.MathTypefaces
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LatexLayoutTest {
    private val typefaces = MathTypefaces.of(RuntimeEnvironment.getApplication())

    private fun lines(text: String, display: Boolean, maxWidth: Float, minWidth: Float = 0f) =
        layoutLatex(text, emptyMap(), display, typefaces).lineCache!!.measure(maxWidth, minWidth)

    @Test
    fun linesBreakWhereTheRulesAllow() {
        val formula = "aaaa + bbbb = cccc"
        val wide = lines(formula, false, Float.POSITIVE_INFINITY)
        assertEquals(1, wide.lines.size)
        // Narrower than the whole: a break after "+" or "=", each line within the width if it can be.
        val narrow = lines(formula, false, wide.width * 0.6f)
        assertTrue(narrow.lines.size in 2..3)
        assertTrue(narrow.lines.all { it.width <= wide.width * 0.6f })
        // A word of one atom cannot break, however narrow.
        assertEquals(1, lines("abcdefgh", false, 1f).lines.size)
        assertEquals(2, lines("a \\\\ b", true, Float.POSITIVE_INFINITY).lines.size)

        val centred = lines("x", true, 20f, minWidth = 20f).lines.single()
        assertEquals(20f - centred.width, centred.x * 2, 0.001f)

        val fraction = lines("\\frac{a}{b}", true, Float.POSITIVE_INFINITY)
        assertTrue(fraction.totalHeight > wide.totalHeight * 1.5f)
    }
}
