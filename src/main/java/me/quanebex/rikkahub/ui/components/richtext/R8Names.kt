/*
 * R8 layer: the file facade of this package that the R8 output calls (HighlightCodeBlockKt), as a
 * typealias of its shim under me.quanebex.r8.
 */
package me.quanebex.rikkahub.ui.components.richtext

typealias HighlightCodeBlockKt = me.quanebex.r8.rikkahub.ui.components.richtext.HighlightCodeBlockKt

typealias MarkdownKt = me.quanebex.r8.rikkahub.ui.components.richtext.MarkdownKt
