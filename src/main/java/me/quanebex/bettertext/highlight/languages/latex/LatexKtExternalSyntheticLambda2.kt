/*
 * Mode configurations chosen by a byte; bytes 7 and 8, the ones in use, are the two forms of a
 * function header: "function name(" with the name, and the anonymous "function (".
 */
package me.quanebex.bettertext.highlight.languages.latex

import me.quanebex.bettertext.highlight.core.Mode

class LatexKtExternalSyntheticLambda2(private val classId: Byte) : (Mode) -> Unit {
    override fun invoke(target: Mode) {
        target.matchList = if (classId.toInt() == 7) {
            listOf("function", "\\s+", "[A-Za-z\$_][0-9A-Za-z\$_]*", "(?=\\s*\\()")
        } else {
            listOf("function", "\\s*(?=\\()")
        }
    }
}
