/*
 * A mode configuration that captures a list of comment modes; byte 3, the one in use, makes the
 * target a function header ("function name(params)") in which the comments may appear.
 */
package me.quanebex.bettertext.highlight.languages.cpp

import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.TITLE_MODE
import me.quanebex.bettertext.highlight.core.mode

class `CppKt$$ExternalSyntheticLambda5`(private val list: List<Mode>, private val classId: Byte) : (Mode) -> Unit {
    override fun invoke(target: Mode) {
        // Byte 3: the keyword "function", a dotted or method name as the title, then the
        // parameters, which end with the header's closing parenthesis.
        target.scope = "function"
        target.beginKeywords = "function"
        target.end = "\\)"
        val title = TITLE_MODE.copy().apply { begin = "([_a-zA-Z]\\w*\\.)*([_a-zA-Z]\\w*:)?[_a-zA-Z]\\w*" }
        val params = mode { scope = "params"; begin = "\\("; endsWithParent = true; contains = list }
        target.contains = listOf(title, params) + list
    }
}
