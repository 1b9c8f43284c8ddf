/*
 * A formula that cannot be read: the message, and the index in the source where the fault lies,
 * or -1 when it is not known.
 */
package me.quanebex.bettertext.latex

import me.quanebex.bettertext.latex.parse.Token

class LatexParseException(message: String, val position: Int = -1) : RuntimeException(message) {
    constructor(message: String, token: Token?) : this(message, token?.loc?.symbol ?: -1)
}
