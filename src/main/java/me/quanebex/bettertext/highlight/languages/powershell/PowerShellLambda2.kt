/*
 * Two function objects that fill in highlighting rules. One turns a Mode into a bracketed region
 * whose body may hold further brackets, the given modes, built-in names and dotted type names. The
 * other fills a KeywordsBuilder with the JavaScript keyword, literal, built-in and
 * language-variable lists, adding the caller's extras. Each one changes the object it is given in
 * place, so it must run before that mode or builder is used.
 */
package me.quanebex.bettertext.highlight.languages.powershell

import me.quanebex.bettertext.highlight.core.KeywordsBuilder
import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.languages.javascript.JS_BUILT_INS
import me.quanebex.bettertext.highlight.languages.javascript.JS_BUILT_IN_VARIABLES
import me.quanebex.bettertext.highlight.languages.javascript.JS_KEYWORDS
import me.quanebex.bettertext.highlight.languages.javascript.JS_LITERALS

internal class PowerShellLambda2(
    val list: List<Mode>,
    val builtIns: List<String>,
) : (Mode) -> Unit {
    override fun invoke(it: Mode) {
        it.apply {
            begin = "\\["
            end = "\\]"
            // Both square brackets are kept out of the region's matched content.
            excludeBegin = true
            excludeEnd = true
            relevance = 0.0
            // Mode.SELF comes first so a nested "[" opens another region of this same mode. The
            // built-in pattern is listed before the catch-all type pattern.
            contains = listOf(
                Mode.SELF,
                *list.toTypedArray(),
                Mode().apply {
                    // The names are joined as raw regex alternatives, so ["int", "string"] gives
                    // "(int|string)".
                    begin = "(${builtIns.joinToString("|")})"
                    scope = "built_in"
                    relevance = 0.0
                },
                Mode().apply {
                    scope = "type"
                    // Matches runs of dots, letters and digits, such as "System.IO.File".
                    begin = "[\\.\\w\\d]+"
                    relevance = 0.0
                },
            )
        }
    }
}

// JavaScript keywords and built-ins, extended with extra entries.
internal class JavaScriptKeywordsLambda(
    val extraKeywords: List<String>,
    val extraBuiltIns: List<String>,
) : (KeywordsBuilder) -> Unit {
    override fun invoke(it: KeywordsBuilder) {
        it.apply {
            // An identifier starts with a letter, "$" or "_", and digits may follow, so "$el"
            // matches but "2x" cannot start one.
            pattern = "[A-Za-z\$_][0-9A-Za-z\$_]*"
            scope("keyword", JS_KEYWORDS + extraKeywords)
            literal(JS_LITERALS)
            scope("built_in", JS_BUILT_INS + extraBuiltIns)
            scope("variable.language", JS_BUILT_IN_VARIABLES)
        }
    }
}
