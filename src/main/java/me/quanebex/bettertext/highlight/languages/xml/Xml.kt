/*
 * The HTML and XML grammar: declarations (<!DOCTYPE ...> with their inner declarations), comments,
 * CDATA, entities, processing instructions, tags with their attributes and values, and the bodies
 * of <style> and <script>, handed to the languages that know them. Case does not matter.
 */
package me.quanebex.bettertext.highlight.languages.xml

import me.quanebex.bettertext.highlight.core.APOS_STRING_MODE
import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.ModeKtExternalSyntheticLambda0
import me.quanebex.bettertext.highlight.core.QUOTE_STRING_MODE
import me.quanebex.bettertext.highlight.core.comment
import me.quanebex.bettertext.highlight.core.lookahead
import me.quanebex.bettertext.highlight.core.mode
import me.quanebex.bettertext.latex.LatexLambdaDispatch

private const val TAG_NAME_RE = "[\\p{L}0-9._:-]+"

val XML: Mode by lazy {
    val entities = mode { scope = "symbol"; begin = "&[a-z]+;|&#[0-9]+;|&#x[a-f0-9]+;" }
    val metaKeywords = mode {
        begin = "\\s"
        contains = listOf(mode { scope = "keyword"; begin = "#?[a-z_][a-z1-9_-]+"; illegal = "\\n" })
    }
    val metaParKeywords = metaKeywords.copy().apply { begin = "\\("; end = "\\)" }
    val aposMetaString = APOS_STRING_MODE.copy().apply { scope = "string" }
    val quoteMetaString = QUOTE_STRING_MODE.copy().apply { scope = "string" }
    val tagInternals = mode { ModeKtExternalSyntheticLambda0(entities, 23).invoke(this) }
    mode {
        name = "HTML, XML"
        aliases = listOf("xml", "html", "xhtml", "rss", "atom", "xjb", "xsd", "xsl", "plist", "wsf", "svg")
        caseInsensitive = true
        contains = listOf(
            mode { XmlLambda7(metaKeywords, quoteMetaString, aposMetaString, metaParKeywords).invoke(this) },
            comment("<!--", "-->").apply { relevance = 10.0 },
            mode { begin = "<!\\[CDATA\\["; end = "\\]\\]>"; relevance = 10.0 },
            entities,
            mode {
                scope = "meta"
                end = "\\?>"
                variants = listOf(ModeKtExternalSyntheticLambda0(quoteMetaString, 20), LatexLambdaDispatch(14))
            },
            mode { ModeKtExternalSyntheticLambda0(tagInternals, 24).invoke(this) },
            mode { ModeKtExternalSyntheticLambda0(tagInternals, 25).invoke(this) },
            mode { scope = "tag"; match = "<>|</>" },
            mode { XmlTagLambda(TAG_NAME_RE, tagInternals).invoke(this) },
            mode {
                scope = "tag"
                begin = "</" + lookahead("$TAG_NAME_RE>")
                contains = listOf(
                    mode { scope = "name"; begin = TAG_NAME_RE; relevance = 0.0 },
                    mode { begin = ">"; relevance = 0.0; endsParent = true },
                )
            },
        )
    }
}
