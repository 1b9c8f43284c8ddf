/*
 * Walks a laid-out box tree recursively, painting each node at a left-edge and baseline position
 * scaled by one factor, and passes the node's effective color down to its children. For each node
 * the background is filled first, then the content is optionally clipped and drawn by kind, and
 * the border is stroked last. Spans and vertical lists work out where their children go, while
 * rules and symbols paint directly. SVG boxes are mapped from viewBox space through a shared
 * matrix, and parsed path data is cached once per process in the companion. The paints, matrix,
 * path and rect are mutable scratch objects shared by all calls on one instance.
 */
package me.quanebex.bettertext.latex.render

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import dislike.DislikeAnalyzer

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.max
import kotlin.math.min

import me.quanebex.bettertext.latex.layout.Box
import me.quanebex.bettertext.latex.layout.HAlign
import me.quanebex.bettertext.latex.layout.RuleBox
import me.quanebex.bettertext.latex.layout.SpanBox
import me.quanebex.bettertext.latex.layout.SvgBox
import me.quanebex.bettertext.latex.layout.SvgElement
import me.quanebex.bettertext.latex.layout.SymbolBox
import me.quanebex.bettertext.latex.layout.VListBox

/**
 * Draws a laid-out [Box] tree on a [Canvas].
 *
 * Coordinate convention for [draw]: `x` is the box's left edge and `y` its baseline, in Canvas pixels. An SVG image
 * box is scaled to exactly `scale * width` × `scale * svgHeight`, placed above the baseline, and drawn inside that
 * rectangle by mapping the image's own `viewBox` onto it.
 *
 * [Paint] instances are reused across draw calls on one [MathRenderer]; it is not thread-safe.
 */
internal class MathRenderer(private val typefaces: MathTypefaces) {
    /**
     * Scratch objects reused by every call. Each branch sets the color, typeface, size or width it
     * needs before drawing, so no setting from a previous box carries over.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val matrix = Matrix()
    private val tmpPath = Path()
    private val rect = RectF()

    fun draw(canvas: Canvas, box: Box, x: Float, y: Float, scale: Float, defaultColor: Int) {
        // A `\color`-set box's own color replaces the inherited one for it and every descendant.
        val color = box.color ?: defaultColor
        // Box metrics are in box units, so they are multiplied by scale. For example, height 0.7
        // and depth 0.2 at scale 40 with y = 100 give top 72 and bottom 108.
        val top = y - box.height * scale
        val bottom = y + box.depth * scale

        // Fill first (so strokes draw on top of it), then clip and draw content.
        box.backgroundColor?.let { bg ->
            fillPaint.color = bg
            canvas.drawRect(x, top, x + box.width * scale, bottom, fillPaint)
        }
        // The save/restore pair brackets only the content, so the border stroked after restore is
        // never cut by this box's own clip.
        val clipped = box.clip
        if (clipped) {
            canvas.save()
            canvas.clipRect(x, top, x + box.width * scale, bottom)
        }

        when (box) {
            is SymbolBox -> if (color ushr 24 != 0 && box.text.isNotEmpty()) {
                textPaint.color = color
                textPaint.typeface = typefaces[box.font]
                // box.scale is the glyph size in box units. drawText at y puts the glyph's
                // baseline on the box baseline.
                textPaint.textSize = box.scale * scale
                canvas.drawText(box.text, x, y, textPaint)
            }

            is SpanBox -> {
                // Children share the span's baseline, offset by their shiftY. For example, a child
                // with marginLeft 0.1 and advance 0.5 at scale 20, with the pen at 0, is drawn at
                // x 2 and moves the pen to 10.
                var pen = x
                for (child in box.children) {
                    val childX = pen + child.marginLeft * scale
                    draw(canvas, child, childX, y + child.shiftY * scale, scale, color)
                    // The advance includes the left margin already applied to childX.
                    pen = childX + (child.advance - child.marginLeft) * scale
                }
            }

            is VListBox -> {
                for (item in box.items) {
                    val child = item.box
                    // Slack is the room left after the item's margins and advance. With width 10,
                    // margins 1 and 1 and advance 6, slack is 2, so CENTER shifts the item by 1
                    // and RIGHT by 2. Negative slack shifts a wide item left. An item's own align
                    // overrides the list's.
                    val slack = box.width - item.marginLeft - item.marginRight - item.box.advance
                    val offsetX = when (item.align ?: box.align) {
                        HAlign.LEFT -> 0f
                        HAlign.CENTER -> slack / 2
                        HAlign.RIGHT -> slack
                    }
                    // item.y is the item's baseline offset from the list baseline, so items can
                    // sit above or below it.
                    draw(
                        canvas, child,
                        x + (item.marginLeft + offsetX + child.marginLeft) * scale,
                        y + (item.y + child.shiftY) * scale,
                        scale, color,
                    )
                }
            }

            is RuleBox -> if (color ushr 24 != 0) {
                fillPaint.color = color
                if (box.dashed) {
                    drawDashed(canvas, fillPaint, x, y - box.height * scale, x + box.width * scale, y + box.depth * scale)
                } else {
                    canvas.drawRect(x, y - box.height * scale, x + box.width * scale, y + box.depth * scale, fillPaint)
                }
            }

            is SvgBox -> if (color ushr 24 != 0) drawSvg(canvas, box, x, y, scale, color)
        }

        if (clipped) canvas.restore()

        // The border defaults to the content color. It is inset by half the stroke width, so the
        // whole stroke stays inside the box rectangle.
        if (box.borderWidth > 0f) {
            val borderColor = box.borderColor ?: color
            if (borderColor ushr 24 != 0) {
                strokePaint.color = borderColor
                strokePaint.strokeWidth = box.borderWidth * scale
                canvas.drawRect(x + strokePaint.strokeWidth / 2, top + strokePaint.strokeWidth / 2, x + box.width * scale - strokePaint.strokeWidth / 2, bottom - strokePaint.strokeWidth / 2, strokePaint)
            }
        }
    }

    /**
     * The viewport is w by h with its bottom edge on the baseline. The save here is matched by a
     * restore on both return paths, so the clip set below does not leak to later siblings.
     */
    private fun drawSvg(canvas: Canvas, box: SvgBox, x: Float, y: Float, scale: Float, color: Int) {
        val w = box.width * scale
        val h = box.svgHeight * scale
        val top = y - h
        val vb = box.viewBox
        canvas.save()
        if (vb == null) {
            // Without a viewBox, lines span the full box width and their y coordinates are fractions of its height.
            for (el in box.elements) {
                when (el) {
                    is SvgElement.Line -> {
                        strokePaint.color = color
                        strokePaint.strokeWidth = el.strokeWidth * scale
                        canvas.drawLine(x, top + el.y1 * h, x + w, top + el.y2 * h, strokePaint)
                    }

                    is SvgElement.Path -> Unit
                }
            }
            canvas.restore()
            return
        }

        // The viewBox holds minX, minY, width and height. sx and sy are the per-axis factors that
        // would stretch it exactly onto the viewport.
        val vbW = vb[2]
        val vbH = vb[3]
        val sx = w / vbW
        val sy = h / vbH
        matrix.reset()
        // The attribute splits into an alignment word and an optional meet or slice word. Any
        // alignment other than none scales both axes by one factor.
        val align = box.preserveAspectRatio.trim().split(' ')
        val mode = align[0]
        if (mode == "none") {
            matrix.setScale(sx, sy)
            matrix.postTranslate(x - vb[0] * sx, top - vb[1] * sy)
        } else {
            val slice = align.getOrNull(1) == "slice"
            // meet takes the smaller factor so the whole viewBox stays visible, while slice takes
            // the larger one and relies on the clip. For example, a 100x50 viewport over viewBox 0
            // 0 10 10 gives sx 10 and sy 5, so meet uses s 5 and, centered, dx (100-50)/2 = 25 and
            // dy 0.
            val s = if (slice) max(sx, sy) else min(sx, sy)
            // x alignment is matched by prefix and y alignment by suffix, so xMidYMax ends
            // centered on x and at the bottom on y. Unrecognized words also center.
            val dx = when {
                mode.startsWith("xMin") -> 0f
                mode.startsWith("xMax") -> w - vbW * s
                else -> (w - vbW * s) / 2
            }
            val dy = when {
                mode.endsWith("YMin") -> 0f
                mode.endsWith("YMax") -> h - vbH * s
                else -> (h - vbH * s) / 2
            }
            matrix.setScale(s, s)
            matrix.postTranslate(x + dx - vb[0] * s, top + dy - vb[1] * s)
        }
        // Clip to the viewport rectangle so geometry outside the box is cut off.
        rect.set(x, top, x + w, top + h)
        canvas.clipRect(rect)

        fillPaint.color = color
        for (el in box.elements) {
            when (el) {
                is SvgElement.Path -> {
                    // The cached path is copied into tmpPath before the transform, so the shared
                    // cached geometry stays in viewBox units.
                    tmpPath.set(getPath(el.d))
                    tmpPath.transform(matrix)
                    canvas.drawPath(tmpPath, fillPaint)
                }

                is SvgElement.Line -> {
                    // Lines skip the matrix: they still span the full viewport width and take y as
                    // a fraction of its height.
                    strokePaint.color = color
                    strokePaint.strokeWidth = el.strokeWidth * scale
                    canvas.drawLine(x, top + el.y1 * h, x + w, top + el.y2 * h, strokePaint)
                }
            }
        }
        canvas.restore()
    }

    // Dashes run along the longer axis; each is three times the short side long (at least 2px), followed by an
    // equal gap, and the last one is cut off at the end of the rule.
    private fun drawDashed(canvas: Canvas, p: Paint, l: Float, t: Float, r: Float, b: Float) {
        // For example, a horizontal rule 20px wide and 1px thick has period max(6, 4) = 6, so 3px
        // dashes start at 0, 6, 12 and 18, and the last one is cut at 20.
        val horizontal = (r - l) >= (b - t)
        val period = max(if (horizontal) (b - t) * 6 else (r - l) * 6, 4f)
        val len = period / 2
        if (horizontal) {
            var x = l
            while (x < r) {
                canvas.drawRect(x, t, min(x + len, r), b, p)
                x += len + len
            }
        } else {
            var y = t
            while (y < b) {
                canvas.drawRect(l, y, r, min(y + len, b), p)
                y += len + len
            }
        }
    }

    companion object {
        // Parsed SVG path geometry doesn't depend on color/position, so parse each distinct `d` once per process.
        private val pathCache = ConcurrentHashMap<String, Path>()
        private val whitespace = Regex("\\s+")

        /**
         * Runs of whitespace, including newlines, are collapsed to single spaces before parsing.
         * The cache key is the raw d, so strings that differ only in spacing are parsed and stored
         * separately.
         */
        private fun getPath(d: String): Path = pathCache.getOrPut(d) {
            val normalized = whitespace.replace(d, " ")
            try {
                DislikeAnalyzer.createPathFromPathData(normalized)
            } catch (e: RuntimeException) {
                // Malformed path data yields an empty path instead of aborting the frame.
                Path()
            }
        }
    }
}
