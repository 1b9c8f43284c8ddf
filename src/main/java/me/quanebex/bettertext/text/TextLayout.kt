/*
 * The platform side of BetterText: the prepared text (a SpannableString with its paint, links and
 * inline items), the cache of StaticLayouts built from it per width, the inline content a text may
 * hold (drawn directly, or composed over its placeholder), and the spans that carry Compose styles
 * into the platform layout.
 */
package me.quanebex.bettertext.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.LineHeightSpan
import android.text.style.MetricAffectingSpan
import android.text.style.ReplacementSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.LinkAnnotation
import kotlin.math.ceil
import kotlin.math.min

/** Content that stands in a text in place of an annotated range. */
sealed interface BetterInline

/**
 * Content drawn by the text itself, over [segmentCount] placeholder characters that may fall on
 * different lines; sizes are in em of the text size.
 */
abstract class DrawnInline : BetterInline {
    abstract val segmentCount: Int

    /** Width, height above the baseline and depth below it of a segment, in em. */
    abstract fun measure(segment: Int): FloatArray

    /** Draws a segment with its left edge at [x] and its baseline at [baseline]. */
    abstract fun draw(canvas: Canvas, segment: Int, x: Float, baseline: Float, paint: Paint)
}

/** A composable placed over one placeholder [width] by [height] em, standing on the baseline. */
class ComposableInline(val width: Float, val height: Float, val content: @Composable () -> Unit) : BetterInline

/** An inline as it stands in the prepared text: its first placeholder, their count and the source it replaced. */
class InlineItem(val content: BetterInline, val start: Int, val segments: Int, val source: String) {
    val end: Int get() = start + segments
}

/** A link over [start, end) of the prepared text. */
class LinkRange(val link: LinkAnnotation, val start: Int, val end: Int)

class PreparedText(
    val text: CharSequence,
    val inlineItems: List<InlineItem>,
    val paint: TextPaint,
    val alignment: Layout.Alignment,
    val justify: Boolean,
    val links: List<LinkRange>,
    val composables: List<ComposableSpan>,
    val composableOffsets: IntArray,
)

/** StaticLayouts of a prepared text, one per width and line limit. */
class TextLayoutCache(private val prepared: PreparedText) {
    private val layouts = HashMap<Long, StaticLayout>()

    /**
     * The layout for [maxWidth] pixels: as wide as its longest line when the text is aligned to
     * the start, the whole width otherwise.
     */
    fun get(maxWidth: Int, maxLines: Int): StaticLayout {
        val desired = ceil(Layout.getDesiredWidth(prepared.text, prepared.paint)).toInt()
        val width = if (prepared.alignment == Layout.Alignment.ALIGN_NORMAL && !prepared.justify) {
            min(desired, maxWidth)
        } else if (maxWidth == Int.MAX_VALUE) {
            desired
        } else {
            maxWidth
        }.coerceAtLeast(0)
        return layouts.getOrPut(width.toLong() shl 32 or maxLines.toLong()) {
            StaticLayout.Builder.obtain(prepared.text, 0, prepared.text.length, prepared.paint, width)
                .setAlignment(prepared.alignment)
                .setIncludePad(false)
                .setMaxLines(maxLines)
                .apply { if (maxLines != Int.MAX_VALUE) setEllipsize(TextUtils.TruncateAt.END) }
                .setJustificationMode(if (prepared.justify) Layout.JUSTIFICATION_MODE_INTER_WORD else Layout.JUSTIFICATION_MODE_NONE)
                .build()
        }
    }
}

/** A text size in pixels, or (with [isEm]) a multiple of the size in force. */
class TextSizeSpan(private val size: Float, private val isEm: Boolean) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) = updateDrawState(paint)

    override fun updateDrawState(paint: TextPaint) {
        paint.textSize = if (isEm) paint.textSize * size else size
    }
}

/** Letter spacing in pixels (with [isPx]) or in em. */
class LetterSpacingSpan(private val value: Float, private val isPx: Boolean) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) = updateDrawState(paint)

    override fun updateDrawState(paint: TextPaint) {
        paint.letterSpacing = if (isPx) value / paint.textSize else value
    }
}

/** Moves the baseline up by a multiple of the text's ascent (0.5 for superscript-like shifts). */
class BaselineShiftSpan(private val multiplier: Float) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) = updateDrawState(paint)

    override fun updateDrawState(paint: TextPaint) {
        paint.baselineShift += (paint.ascent() * multiplier).toInt()
    }
}

/** A resolved typeface, or font feature settings. */
class TypefaceSpan private constructor(private val typeface: Typeface?, private val settings: String?) :
    MetricAffectingSpan() {
    constructor(typeface: Typeface) : this(typeface, null)
    constructor(settings: String) : this(null, settings)

    override fun updateMeasureState(paint: TextPaint) = updateDrawState(paint)

    override fun updateDrawState(paint: TextPaint) {
        typeface?.let { paint.typeface = it }
        settings?.let { paint.fontFeatureSettings = it }
    }
}

/** Gives every line the same ascent and descent, in pixels. */
class StrutSpan(private val ascent: Int, private val descent: Int, private val paint: Paint) : LineHeightSpan {
    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        fm.ascent = -ascent
        fm.descent = descent
        fm.top = fm.ascent
        fm.bottom = fm.descent
    }
}

/** One placeholder character of a drawn inline. */
class DrawnSegmentSpan(private val content: DrawnInline, private val segment: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val (width, height, depth) = content.measure(segment).let { Triple(it[0], it[1], it[2]) }
        return paint.reportSize(fm, width * paint.textSize, height * paint.textSize, depth * paint.textSize)
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        content.draw(canvas, segment, x, y.toFloat(), paint)
    }
}

/** The placeholder of a composable inline; the composable itself is placed over it. */
class ComposableSpan(val inline: ComposableInline) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.reportSize(fm, inline.width * paint.textSize, inline.height * paint.textSize, 0f)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) = Unit
}
