/*
 * Classifies PDF bytes for the lexer: the six whitespace bytes, the ten delimiters, and hex
 * digits. Every function takes the byte as an Int.
 */
package me.quanebex.document.pdf

internal object PdfChars {
    /** NUL, tab, line feed, form feed, carriage return and space. */
    fun isWhitespace(b: Int): Boolean =
        b == 0x00 || b == 0x09 || b == 0x0A || b == 0x0C || b == 0x0D || b == 0x20

    /** True for whitespace and for ( ) < > [ ] { } / %. */
    fun isDelimiterOrWhitespace(b: Int): Boolean = isWhitespace(b) || when (b.toChar()) {
        '(', ')', '<', '>', '[', ']', '{', '}', '/', '%' -> true
        else -> false
    }

    /** The value 0 to 15 of a hex digit, or -1 for any other byte. */
    fun hexValue(b: Int): Int = when (b) {
        in '0'.code..'9'.code -> b - '0'.code
        in 'a'.code..'f'.code -> b - 'a'.code + 10
        in 'A'.code..'F'.code -> b - 'A'.code + 10
        else -> -1
    }
}
