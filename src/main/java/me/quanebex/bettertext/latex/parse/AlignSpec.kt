/*
 * Alignment spec variant that holds its separator as a plain string.
 */
package me.quanebex.bettertext.latex.parse

/** How an array column is set: aligned "l", "c" or "r" with gaps in em around it, or a separator. */
sealed class AlignSpec {
    data class Align(val align: String, val pregap: Float = 0f, val postgap: Float = 0f) : AlignSpec()

    data class Separator(val separator: String) : AlignSpec()
}
