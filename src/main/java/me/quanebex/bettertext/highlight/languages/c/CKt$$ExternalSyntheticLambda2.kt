/*
 * A mode configuration that captures two modes; bytes 13 and 14, the ones in use, are the
 * single-line f-string variants (f'...' and f"..."), holding escapes, literal "{{" and the
 * substitution mode.
 */
package me.quanebex.bettertext.highlight.languages.c

import me.quanebex.bettertext.highlight.core.BACKSLASH_ESCAPE
import me.quanebex.bettertext.highlight.core.Mode

class `CKt$$ExternalSyntheticLambda2`(
    private val literalBracket: Mode,
    private val subst: Mode,
    private val classId: Byte,
) : (Mode) -> Unit {
    override fun invoke(target: Mode) {
        val quote = if (classId.toInt() == 13) "'" else "\""
        target.begin = "([fF][rR]|[rR][fF]|[fF])$quote"
        target.end = quote
        target.contains = listOf(BACKSLASH_ESCAPE, literalBracket, subst)
    }
}
