/*
 * Whether the parser reads math or text.
 */
package me.quanebex.bettertext.latex.parse

enum class Mode {
    MATH,
    TEXT;

    companion object {
        val math = MATH
        val text = TEXT
    }
}
