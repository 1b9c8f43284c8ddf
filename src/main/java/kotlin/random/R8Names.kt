/*
 * R8 layer: what R8 hosted on the kotlin.random package.
 *   chemParse(mode, tokens) -> the app's mhchem parser, me.quanebex.bettertext.latex.contrib.chemParse
 * Inline, so no call reaches a class of this package at run time (needs -Xallow-kotlin-package).
 */
@file:Suppress("NOTHING_TO_INLINE")

package kotlin.random

import me.quanebex.bettertext.latex.parse.Token

internal inline fun chemParse(mode: String, tokens: List<Token>): String =
    me.quanebex.bettertext.latex.contrib.chemParse(mode, tokens)
