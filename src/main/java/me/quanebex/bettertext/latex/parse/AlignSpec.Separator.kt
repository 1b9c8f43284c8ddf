/*
 * Alignment spec variant that holds its separator as a plain string.
 */
package me.quanebex.bettertext.latex.parse

data class Separator(val separator: String) : AlignSpec()
