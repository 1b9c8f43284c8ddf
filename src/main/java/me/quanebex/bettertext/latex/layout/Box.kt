/*
 * The laid-out formula: a tree of boxes measured in em of the base font size. Every box has a
 * width, a height above its baseline and a depth below it; margins add space before and after it
 * (advance is margin + width + margin), and shiftY moves it down from the baseline of its parent.
 * MathRenderer paints the tree.
 */
package me.quanebex.bettertext.latex.layout

enum class HAlign { LEFT, CENTER, RIGHT }

abstract class Box {
    var width = 0f
    var height = 0f
    var depth = 0f
    var marginLeft = 0f
    var marginRight = 0f
    var shiftY = 0f
    /** ARGB colors; null takes the parent's color, or no background. */
    var color: Int? = null
    var backgroundColor: Int? = null
    var borderColor: Int? = null
    var borderWidth = 0f
    var clip = false
    /** The math class that spaces this box from its neighbours ("mord", "mbin", "mrel", ...). */
    var mclass = "mord"

    val advance: Float get() = marginLeft + width + marginRight
}

/** A run of characters in one font; [scale] is the glyph size in em. */
class SymbolBox(val text: String, val font: String, val scale: Float) : Box()

/** Boxes side by side on one baseline. */
class SpanBox(val children: List<Box>) : Box()

/** Boxes stacked: each item's baseline lies [Item.y] below the list's baseline (negative: above). */
class VListBox(val items: List<Item>, val align: HAlign) : Box() {
    class Item(
        val box: Box,
        val y: Float,
        val marginLeft: Float = 0f,
        val marginRight: Float = 0f,
        val align: HAlign? = null,
    )
}

/** A filled rectangle, or a dashed one. */
class RuleBox(val dashed: Boolean = false) : Box()

/**
 * A drawing scaled into a box [svgHeight] high whose bottom lies on the box's baseline; [viewBox]
 * (minX, minY, width, height) maps the paths' coordinates onto it.
 */
class SvgBox(
    val svgHeight: Float,
    val viewBox: FloatArray?,
    val preserveAspectRatio: String,
    val elements: List<SvgElement>,
) : Box()

sealed class SvgElement {
    /** A line across the whole box, from y1 to y2 given as fractions of its height. */
    class Line(val y1: Float, val y2: Float, val strokeWidth: Float) : SvgElement()

    /** A filled path in the view box's coordinates. */
    class Path(val d: String) : SvgElement()
}

/** The boxes side by side, with the height and depth that cover them all. */
fun hpack(children: List<Box>): SpanBox = SpanBox(children).apply {
    width = children.sumOf { it.advance.toDouble() }.toFloat()
    height = children.maxOfOrNull { it.height - it.shiftY } ?: 0f
    depth = children.maxOfOrNull { it.depth + it.shiftY } ?: 0f
}

/** The items stacked, as wide as the widest and as tall as they reach. */
fun vpack(items: List<VListBox.Item>, align: HAlign): VListBox = VListBox(items, align).apply {
    width = items.maxOfOrNull { it.marginLeft + it.box.advance + it.marginRight } ?: 0f
    height = items.maxOfOrNull { it.box.height - it.y - it.box.shiftY } ?: 0f
    depth = items.maxOfOrNull { it.box.depth + it.y + it.box.shiftY } ?: 0f
}

/** Empty space [width] em wide. */
fun kern(width: Float): SpanBox = SpanBox(emptyList()).apply { this.width = width }
