/*
 * R8 layer: the R8 hosts in this package that Kotlin can't name (a file facade or a class the tree
 * lacks), as typealiases of their holders under me.quanebex.r8; and what R8 hosted on the package:
 *   chemParse(mode, tokens) -> the app's mhchem parser, me.quanebex.bettertext.latex.contrib.chemParse
 *       (inline, so no call reaches a class of this package at run time)
 */
@file:Suppress("NOTHING_TO_INLINE")

package kotlin.random

import me.quanebex.bettertext.latex.parse.Token

typealias RandomKt = me.quanebex.r8.kotlin.random.RandomKt

internal inline fun chemParse(mode: String, tokens: List<Token>): String =
    me.quanebex.bettertext.latex.contrib.chemParse(mode, tokens)
