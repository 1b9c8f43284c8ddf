/*
 * Mode configurations chosen by a byte. Bytes 1 to 3, 5 to 13 and 15 to 19 are the delimiters of
 * Ruby's string literals (quotes, backticks, the %-forms and the ?-character forms); 4, 14, 20
 * and 21 the %r forms of its regular expressions; 29 a run of optional-type marks ("?" or "!").
 * The other files name the class three ways; the aliases below are the two Kotlin ones.
 */
package me.quanebex.bettertext.highlight.languages.sql

import me.quanebex.bettertext.highlight.core.Mode

typealias SqlKtExternalSyntheticLambda2 = `SqlKt$$ExternalSyntheticLambda2`
typealias SqlLambda2 = `SqlKt$$ExternalSyntheticLambda2`

class `SqlKt$$ExternalSyntheticLambda2`(private val classId: Byte) : (Mode) -> Unit {
    override fun invoke(target: Mode) {
        val (begin, end) = when (classId.toInt()) {
            1 -> "'" to "'"
            10 -> "\"" to "\""
            11 -> "`" to "`"
            12 -> "%[qQwWx]?\\(" to "\\)"
            13 -> "%[qQwWx]?\\[" to "\\]"
            15 -> "%[qQwWx]?\\{" to "\\}"
            16 -> "%[qQwWx]?<" to ">"
            17 -> "%[qQwWx]?/" to "/"
            18 -> "%[qQwWx]?%" to "%"
            19 -> "%[qQwWx]?-" to "-"
            2 -> "%[qQwWx]?\\|" to "\\|"
            // "?a"-style character literals; \B keeps "func?4" from matching after a name.
            3 -> "\\B\\?(\\\\\\d{1,3})" to null
            5 -> "\\B\\?(\\\\x[A-Fa-f0-9]{1,2})" to null
            6 -> "\\B\\?(\\\\u\\{?[A-Fa-f0-9]{1,6}\\}?)" to null
            7 -> "\\B\\?(\\\\M-\\\\C-|\\\\M-\\\\c|\\\\c\\\\M-|\\\\M-|\\\\C-\\\\M-)[\\x20-\\x7e]" to null
            8 -> "\\B\\?\\\\(c|C-)[\\x20-\\x7e]" to null
            9 -> "\\B\\?\\\\?\\S" to null
            4 -> "%r\\{" to "\\}[a-z]*"
            14 -> "%r\\(" to "\\)[a-z]*"
            20 -> "%r!" to "![a-z]*"
            21 -> "%r\\[" to "\\][a-z]*"
            else -> {
                target.match = "[?!]+"
                target.relevance = 0.0
                return
            }
        }
        target.begin = begin
        if (end != null) target.end = end
    }
}
