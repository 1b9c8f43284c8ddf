/*
 * R8 layer: the kotlin.ranges facade on which R8 hosted library and app functions; Kotlin can't name
 * a facade, so the name is a typealias of its shim under me.quanebex.r8 (needs -Xallow-kotlin-package).
 * The markdown inlines' plainText, which R8 hosted here (RouteActivityLambda22 imports it from
 * here), forwards to the markdown package's own.
 */
package kotlin.ranges

import me.quanebex.bettertext.markdown.MarkdownInline
import me.quanebex.bettertext.markdown.plainText as markdownPlainText

typealias RangesKt = me.quanebex.r8.kotlin.ranges.RangesKt

internal fun List<MarkdownInline>.plainText(): String = markdownPlainText()
