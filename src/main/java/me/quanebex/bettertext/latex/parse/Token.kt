/*
 * One token of a formula's source: its text (a character, a control sequence, a space, or "EOF")
 * and where it stood. Macro expansion flags a token so that it is taken as it is.
 */
package me.quanebex.bettertext.latex.parse

/** The span of the source a token came from: [symbol] is its first index, [end] the index after it. */
data class SourceLocation(val symbol: Int, val end: Int)

class Token(var text: String, val loc: SourceLocation? = null) {
    /** Taken as it is, never expanded again. */
    var noexpand = false
    /** Read as \relax once expansion is over. */
    var treatAsRelax = false

    override fun toString() = text
}
