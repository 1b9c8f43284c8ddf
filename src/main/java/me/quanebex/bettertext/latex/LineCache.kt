/*
 * Breaks a formula's top-level atoms into lines that fit a width: a line may end after a relation
 * or a binary operator, and must end at a forced break (\\). The last measure is kept, so that
 * drawing uses the lines that measuring chose.
 */
package me.quanebex.bettertext.latex

import kotlin.math.max
import me.quanebex.bettertext.latex.layout.Atom
import me.quanebex.bettertext.latex.layout.SpanBox
import me.quanebex.bettertext.latex.layout.hpack

class LineCache(private val atoms: List<Atom>, private val centered: Boolean) {
    /** One line: its boxes, where its baseline lies below the top, and where it starts. */
    class Line(val box: SpanBox, val baseline: Float, val x: Float, val width: Float)

    class Result(val lines: List<Line>, val width: Float, val totalHeight: Float)

    private var lastKey: Pair<Float, Float>? = null

    /** The result of the last [measure]. */
    var last: Result? = null
        private set

    /** Lines no wider than [maxWidth] where breaks allow, in a block at least [minWidth] wide (em). */
    fun measure(maxWidth: Float, minWidth: Float): Result {
        val key = maxWidth to minWidth
        last?.let { if (key == lastKey) return it }
        val groups = ArrayList<List<Atom>>()
        var current = ArrayList<Atom>()
        var width = 0f
        for (atom in atoms) {
            if (atom.forcedBreak) {
                groups.add(current)
                current = ArrayList()
                width = 0f
                continue
            }
            val breakAt = current.indexOfLast { it.breakAfter }
            if (current.isNotEmpty() && width + atom.box.width + atom.box.marginLeft > maxWidth && breakAt >= 0) {
                groups.add(current.subList(0, breakAt + 1).toList())
                current = ArrayList(current.subList(breakAt + 1, current.size))
                width = current.sumOf { it.box.advance.toDouble() }.toFloat()
            }
            current.add(atom)
            width += atom.box.advance
        }
        groups.add(current)

        val packed = groups.map { group ->
            val box = hpack(group.map { it.box })
            box to (box.width - (group.lastOrNull()?.box?.marginRight ?: 0f))
        }
        val blockWidth = max(packed.maxOfOrNull { it.second } ?: 0f, minWidth)
        val lines = ArrayList<Line>()
        var y = 0f
        for ((index, entry) in packed.withIndex()) {
            val (box, lineWidth) = entry
            if (index > 0) y += LINE_GAP
            y += box.height
            lines.add(Line(box, y, if (centered) (blockWidth - lineWidth) / 2 else 0f, lineWidth))
            y += box.depth
        }
        return Result(lines, blockWidth, y).also {
            last = it
            lastKey = key
        }
    }

    companion object {
        /** Space between lines, in em. */
        const val LINE_GAP = 0.25f
    }
}
