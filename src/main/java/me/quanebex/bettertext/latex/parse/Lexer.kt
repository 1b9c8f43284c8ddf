/*
 * Cuts a formula's source into tokens: runs of spaces become one space, a control word swallows
 * the spaces after it, a control symbol is a backslash and one character, and "%" starts a comment
 * that runs to the end of the line.
 */
package me.quanebex.bettertext.latex.parse

import java.util.regex.Pattern
import me.quanebex.bettertext.latex.LatexParseException

private const val COMBINING = "[\\u0300-\\u036f]"

private val TOKEN_REGEX = Pattern.compile(
    "([ \\r\\n\\t]+)|" +
        "\\\\(\\n|[ \\r\\t]+\\n?)[ \\r\\t]*|" +
        "([!-\\[\\]-\\u2027\\u202A-\\uD7FF\\uF900-\\uFFFF]$COMBINING*" +
        "|[\\uD800-\\uDBFF][\\uDC00-\\uDFFF]$COMBINING*" +
        "|\\\\verb\\*([\\s\\S]).*?\\4" +
        "|\\\\verb([^*a-zA-Z]).*?\\5" +
        "|(\\\\[a-zA-Z@]+)[ \\r\\n\\t]*" +
        "|\\\\[^\\uD800-\\uDFFF])",
)

class Lexer(val input: String) {
    private var position = 0
    /** Category codes that differ from a letter's: 14 starts a comment, 13 makes a character active. */
    val catcodes = hashMapOf("%" to 14, "~" to 13)

    fun lex(): Token {
        if (position >= input.length) return Token("EOF", SourceLocation(position, position))
        val m = TOKEN_REGEX.matcher(input)
        if (!m.find(position) || m.start() != position) {
            throw LatexParseException("Unexpected character: '${input[position]}'", position)
        }
        val start = position
        position = m.end()
        val text = m.group(6) ?: m.group(3) ?: if (m.group(2) != null) "\\ " else " "
        if (catcodes[text] == 14) {
            val newline = input.indexOf('\n', position)
            position = if (newline == -1) input.length else newline + 1
            return lex()
        }
        return Token(text, SourceLocation(start, position))
    }
}
