/*
 * R8 layer: the R8 hosts in this package that Kotlin can't name (a file facade), as typealiases of
 * their holders under me.quanebex.r8.
 */
package me.quanebex.bettertext.highlight

typealias HighlighterKt = me.quanebex.r8.bettertext.highlight.HighlighterKt
