/*
 * A mode configuration that captures one mode; byte 3, the one in use, makes the target the body
 * of a heredoc: it opens and closes on a word, with escapes and the captured substitution mode
 * inside.
 */
package me.quanebex.document.pdf

import me.quanebex.bettertext.highlight.core.BACKSLASH_ESCAPE
import me.quanebex.bettertext.highlight.core.Mode

class PdfFileExternalSyntheticLambda0(private val mode: Mode, private val classId: Byte) : (Mode) -> Unit {
    override fun invoke(target: Mode) {
        target.begin = "(\\w+)"
        target.end = "(\\w+)"
        target.contains = listOf(BACKSLASH_ESCAPE, mode)
    }
}
