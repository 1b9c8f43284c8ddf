/*
 * Inline markdown: text, styled runs, links, code spans, images and math, and InlineText, which
 * sets a run of them as one BetterText. Images and math nested in other inlines stand in the text
 * as inline content; math at the top level of a block is split out into its own segment.
 */
package me.quanebex.bettertext.markdown

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import me.quanebex.bettertext.latex.LatexLayout
import me.quanebex.bettertext.latex.layoutLatex
import me.quanebex.bettertext.latex.render.MathRenderer
import me.quanebex.bettertext.latex.render.MathTypefaces
import me.quanebex.bettertext.text.BetterInline
import me.quanebex.bettertext.text.BetterText
import me.quanebex.bettertext.text.ComposableInline
import me.quanebex.bettertext.text.DrawnInline
import me.quanebex.bettertext.text.appendInline

sealed interface MarkdownInline {
    data class Text(val text: String) : MarkdownInline

    data class Styled(val style: SpanStyle, val children: List<MarkdownInline>) : MarkdownInline

    data class Link(val destination: String, val children: List<MarkdownInline>, val title: String?) : MarkdownInline

    data class Code(val code: String) : MarkdownInline

    data class Image(val url: String, val alt: String?, val title: String?) : MarkdownInline

    data class Math(val formula: String) : MarkdownInline
}

/** Whether the inline is content that is set apart from the text around it. */
fun MarkdownInline.hasEmbedded(): Boolean = this is MarkdownInline.Math

/** The text of the inlines without their markup. */
fun List<MarkdownInline>.plainText(): String = joinToString("") {
    when (it) {
        is MarkdownInline.Text -> it.text
        is MarkdownInline.Styled -> it.children.plainText()
        is MarkdownInline.Link -> it.children.plainText()
        is MarkdownInline.Code -> it.code
        is MarkdownInline.Image -> it.alt ?: ""
        is MarkdownInline.Math -> it.formula
    }
}

/** Runs of text and the math between them, in order. */
internal fun List<MarkdownInline>.toSegments(): List<InlineSegment> {
    val segments = ArrayList<InlineSegment>()
    var run = ArrayList<Any>()
    for (inline in this) {
        if (inline is MarkdownInline.Math) {
            if (run.isNotEmpty()) segments.add(InlineSegment.Text(run))
            run = ArrayList()
            segments.add(InlineSegment.Math(inline.formula))
        } else {
            run.add(inline)
        }
    }
    if (run.isNotEmpty()) segments.add(InlineSegment.Text(run))
    return segments
}

/** A run of inlines as one text in the markdown text style. */
@Composable
fun InlineText(content: List<Any>, modifier: Modifier = Modifier) {
    val inlines = content.filterIsInstance<MarkdownInline>()
    (inlines.singleOrNull() as? MarkdownInline.Image)?.let {
        ImageSegment(it, null)
        return
    }
    val context = LocalMarkdownContext.current
    val typefaces = MathTypefaces.of(LocalContext.current)
    val (text, inlineContent) = remember(inlines, context) { buildInlines(inlines, context, typefaces) }
    BetterText(text, modifier, style = LocalMarkdownTextStyle.current, inlineComposables = inlineContent)
}

private fun buildInlines(
    inlines: List<MarkdownInline>,
    context: MarkdownContext,
    typefaces: MathTypefaces,
): Pair<AnnotatedString, Map<String, BetterInline>> {
    val inlineContent = HashMap<String, BetterInline>()
    val text = buildAnnotatedString {
        fun append(inline: MarkdownInline) {
            when (inline) {
                is MarkdownInline.Text -> append(inline.text)
                is MarkdownInline.Styled -> withStyle(inline.style) { inline.children.forEach(::append) }
                is MarkdownInline.Link -> withLink(
                    LinkAnnotation.Url(inline.destination, TextLinkStyles(context.theme.link), context.linkListener),
                ) { inline.children.forEach(::append) }
                is MarkdownInline.Code -> withStyle(context.theme.inlineCode) { append(inline.code) }
                is MarkdownInline.Image -> {
                    val key = "image:${inlineContent.size}"
                    inlineContent[key] = ComposableInline(1.2f, 1.2f) { ImageSegment(inline, null) }
                    appendInline(this, key, inline.alt ?: "")
                }
                is MarkdownInline.Math -> {
                    val key = "math:${inlineContent.size}"
                    inlineContent[key] = MathInline(layoutLatex(inline.formula, emptyMap(), false, typefaces))
                    appendInline(this, key, inline.formula)
                }
            }
        }
        inlines.forEach(::append)
    }
    return text to inlineContent
}

/** A formula drawn in the text on one placeholder; one that does not parse shows its source. */
private class MathInline(private val layout: LatexLayout) : DrawnInline() {
    private val renderer = MathRenderer(layout.typefaces)
    private val line = layout.lineCache?.measure(Float.POSITIVE_INFINITY, 0f)?.lines?.firstOrNull()

    override val segmentCount = 1

    override fun measure(segment: Int): FloatArray = line?.let { floatArrayOf(it.width, it.box.height, it.box.depth) }
        ?: floatArrayOf(0.6f * layout.text.length, 0.8f, 0.2f)

    override fun draw(canvas: Canvas, segment: Int, x: Float, baseline: Float, paint: Paint) {
        val line = line
        if (line == null) {
            canvas.drawText(layout.text, x, baseline, paint)
        } else {
            renderer.draw(canvas, line.box, x, baseline, paint.textSize, paint.color)
        }
    }
}
