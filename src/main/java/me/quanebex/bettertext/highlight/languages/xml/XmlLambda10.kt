/*
 * Two mode configurators that change the Mode they are given in place. One matches an opening tag
 * with a fixed name and, once the name is read, continues with a follow-on mode. The other matches
 * a \begin command followed by a braced identifier and reuses another mode's children and
 * continuation.
 */
package me.quanebex.bettertext.highlight.languages.xml

import java.util.ArrayList
import me.quanebex.bettertext.highlight.core.Keywords
import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.either
import me.quanebex.bettertext.highlight.core.lookahead

internal class XmlTagLambda(
    private val tagName: String,
    private val startsMode: Mode,
) : (Mode) -> Unit {
    override fun invoke(it: Mode) {
        it.apply {
            scope = "tag"
            // "<" followed by the tag name and then "/>", ">" or whitespace
            begin = arrayOf(
                "<",
                lookahead(arrayOf(tagName, either("/>", ">", "\\s")).joinToString("")),
            ).joinToString("")
            // Accepts both "/>" and ">", so self-closing and ordinary tags both end here.
            end = "/?>"
            contains = listOf(
                Mode().apply {
                    scope = "name"
                    begin = tagName
                    relevance = 0.0
                    starts = startsMode
                },
            )
        }
    }
}

internal class XmlLambda10(
    private val identifier: String,
    private val tags: Mode,
) : (Mode) -> Unit {
    override fun invoke(it: Mode) {
        it.apply {
            // With identifier "foo", this matches "\begin" in "\begin{foo}" and in "\begin"
            // followed by a newline and "  {foo}". Only "\begin" is consumed, because the brace
            // part is a lookahead.
            begin = "\\\\begin(?=[ \\t]*(\\r?\\n[ \\t]*)?\\{$identifier\\})"
            val groups = ArrayList<Keywords.Group>()
            groups.add(
                Keywords.Group(
                    "keyword",
                    listOf("\\begin")
                )
            )
            // Words are read as a backslash followed by letters, and only "\begin" is marked as a
            // keyword.
            keywords = Keywords(
                "\\\\[a-zA-Z]+",
                groups.toList()
            )
            relevance = 0.0
            // The values are read from tags when this runs, so tags must already have its contains
            // and starts set.
            contains = tags.contains
            starts = tags.starts
        }
    }
}
