/*
 * Lays out a parse tree as boxes, in the manner of TeX's math typesetting but much simplified:
 * atoms get the space their classes call for, scripts are raised and lowered by fixed amounts of
 * the current size, fractions and limits stack around the math axis, delimiters and radicals grow
 * to what they enclose, and arrays align their cells in columns. Sizes are in em of the base font;
 * the glyphs are measured through [GlyphMetrics].
 */
package me.quanebex.bettertext.latex.layout

import me.quanebex.bettertext.latex.parse.AccentNode
import me.quanebex.bettertext.latex.parse.AccentUnderNode
import me.quanebex.bettertext.latex.parse.AlignSpec
import me.quanebex.bettertext.latex.parse.ArrayNode
import me.quanebex.bettertext.latex.parse.ColorNode
import me.quanebex.bettertext.latex.parse.CrNode
import me.quanebex.bettertext.latex.parse.DelimSizingNode
import me.quanebex.bettertext.latex.parse.EncloseNode
import me.quanebex.bettertext.latex.parse.FontNode
import me.quanebex.bettertext.latex.parse.GenFracNode
import me.quanebex.bettertext.latex.parse.HBoxNode
import me.quanebex.bettertext.latex.parse.HrefNode
import me.quanebex.bettertext.latex.parse.HtmlMathmlNode
import me.quanebex.bettertext.latex.parse.HtmlNode
import me.quanebex.bettertext.latex.parse.KernNode
import me.quanebex.bettertext.latex.parse.LeftRightNode
import me.quanebex.bettertext.latex.parse.LineNode
import me.quanebex.bettertext.latex.parse.MClassNode
import me.quanebex.bettertext.latex.parse.MiddleNode
import me.quanebex.bettertext.latex.parse.Mode
import me.quanebex.bettertext.latex.parse.OpNode
import me.quanebex.bettertext.latex.parse.OrdArgument
import me.quanebex.bettertext.latex.parse.OrdGroupNode
import me.quanebex.bettertext.latex.parse.OverUnderSetNode
import me.quanebex.bettertext.latex.parse.ParseNode
import me.quanebex.bettertext.latex.parse.PmbNode
import me.quanebex.bettertext.latex.parse.ReflectBoxNode
import me.quanebex.bettertext.latex.parse.SqrtNode
import me.quanebex.bettertext.latex.parse.StyleNode
import me.quanebex.bettertext.latex.parse.SupSubNode
import me.quanebex.bettertext.latex.parse.SymbolParseNode
import me.quanebex.bettertext.latex.parse.TextGroupNode
import me.quanebex.bettertext.latex.parse.VerbNode
import me.quanebex.bettertext.latex.parse.XArrowNode
import kotlin.math.max

/** Measures a text in a font at size 1: its width, height and depth in em. */
fun interface GlyphMetrics {
    fun measure(text: String, font: String): FloatArray
}

/**
 * The style a node is set in: its size (0 display, 1 text, 2 script, 3 scriptscript), whether
 * superscripts are cramped, the font a \mathxx command chose, text mode, and the color in force.
 */
class LayoutStyle(
    val size: Int,
    val cramped: Boolean = false,
    val font: String? = null,
    val text: Boolean = false,
    val color: Int? = null,
) {
    val scale: Float get() = SIZES[size]

    private fun with(size: Int = this.size, cramped: Boolean = this.cramped, font: String? = this.font,
                     text: Boolean = this.text, color: Int? = this.color) = LayoutStyle(size, cramped, font, text, color)

    fun sup() = with(size = SUP[size])
    fun sub() = with(size = SUP[size], cramped = true)
    fun numerator() = with(size = FRAC[size])
    fun denominator() = with(size = FRAC[size], cramped = true)
    fun cramp() = with(cramped = true)
    fun withFont(font: String?) = with(font = font)
    fun withText(text: Boolean) = with(text = text)
    fun withColor(color: Int?) = with(color = color)
    fun withSize(size: Int) = with(size = size)

    companion object {
        val SIZES = floatArrayOf(1f, 1f, 0.7f, 0.5f)
        private val SUP = intArrayOf(2, 2, 3, 3)
        private val FRAC = intArrayOf(1, 2, 3, 3)
    }
}

/** One top-level atom for line breaking: a line may end after it when [breakAfter]. */
class Atom(val box: Box, val breakAfter: Boolean, val forcedBreak: Boolean = false)

private const val AXIS = 0.25f
private const val RULE = 0.04f
private const val X_HEIGHT = 0.431f
private const val MU = 1f / 18f

private val CLASS_INDEX = mapOf("mord" to 0, "mop" to 1, "mbin" to 2, "mrel" to 3, "mopen" to 4, "mclose" to 5, "mpunct" to 6, "minner" to 7)

/** Space between two classes in mu; negative values apply only outside scripts. */
private val SPACING = arrayOf(
    intArrayOf(0, 3, -4, -5, 0, 0, 0, -3),
    intArrayOf(3, 3, 0, -5, 0, 0, 0, -3),
    intArrayOf(-4, -4, 0, 0, -4, 0, 0, -4),
    intArrayOf(-5, -5, 0, 0, -5, 0, 0, -5),
    intArrayOf(0, 0, 0, 0, 0, 0, 0, 0),
    intArrayOf(0, 3, -4, -5, 0, 0, 0, -3),
    intArrayOf(-3, -3, 0, -3, -3, -3, -3, -3),
    intArrayOf(-3, 3, -4, -5, -3, 0, -3, -3),
)

private val FAMILY_CLASS = mapOf(
    "mathord" to "mord", "textord" to "mord", "bin" to "mbin", "rel" to "mrel", "open" to "mopen",
    "close" to "mclose", "punct" to "mpunct", "inner" to "minner", "spacing" to "mord",
)

class MathLayout(private val metrics: GlyphMetrics) {
    /** The top-level atoms of a formula, spaced, with the places where a line may break. */
    fun atoms(nodes: List<ParseNode>, style: LayoutStyle): List<Atom> {
        val boxes = expression(nodes, style)
        return boxes.mapIndexed { index, box ->
            val next = boxes.getOrNull(index + 1)
            Atom(
                box,
                breakAfter = (box.mclass == "mrel" || box.mclass == "mbin") && next?.mclass != "mrel" && next?.mclass != "mpunct",
                forcedBreak = box is LineBreak,
            )
        }
    }

    /** A list of nodes as spaced boxes. */
    fun expression(nodes: List<ParseNode>, style: LayoutStyle): List<Box> {
        val boxes = nodes.flatMap { node ->
            if (node is OrdGroupNode && node.semisimple) expression(node.body, style) else listOf(group(node, style))
        }
        // A binary operator with nothing to combine on its left, or nothing on its right, is ordinary.
        for ((i, box) in boxes.withIndex()) {
            if (box.mclass != "mbin") continue
            val before = boxes.subList(0, i).lastOrNull { it !is LineBreak }?.mclass
            val after = boxes.getOrNull(i + 1)?.mclass
            if (before == null || before in setOf("mbin", "mop", "mrel", "mopen", "mpunct") ||
                after == null || after in setOf("mrel", "mclose", "mpunct")
            ) {
                box.mclass = "mord"
            }
        }
        if (style.text) return boxes
        for (i in 0 until boxes.size - 1) {
            val left = CLASS_INDEX[boxes[i].mclass] ?: continue
            val right = CLASS_INDEX[boxes[i + 1].mclass] ?: continue
            val mu = SPACING[left][right]
            if (mu > 0 || (mu < 0 && style.size < 2)) boxes[i].marginRight += kotlin.math.abs(mu) * MU * style.scale
        }
        return boxes
    }

    /** A list of nodes packed into one box. */
    fun pack(nodes: List<ParseNode>, style: LayoutStyle): Box = hpack(expression(nodes, style))

    private fun symbol(text: String, font: String, style: LayoutStyle, glyphScale: Float = 1f): SymbolBox {
        val size = style.scale * glyphScale
        val m = metrics.measure(text, font)
        return SymbolBox(text, font, size).apply {
            width = m[0] * size
            height = m[1] * size
            depth = m[2] * size
            color = style.color
        }
    }

    private fun fontFor(text: String, family: String, style: LayoutStyle): Pair<String, String> {
        val c = text.firstOrNull() ?: return text to MAIN
        return when (style.font) {
            "mathbf", "textbf", "boldsymbol" -> text to BOLD
            "mathrm", "textrm", "text", "textnormal", "textup", "textmd" -> text to MAIN
            "mathit", "textit", "emph" -> text to ITALIC
            "mathsf", "textsf" -> text to SANS
            "mathtt", "texttt" -> text to MONO
            "mathbb" -> alphabet(text, 0x1D538, DOUBLE_STRUCK) to MATH_SYMBOLS
            "mathcal", "mathscr" -> alphabet(text, 0x1D49C, SCRIPT) to MATH_SYMBOLS
            "mathfrak" -> alphabet(text, 0x1D504, FRAKTUR) to MATH_SYMBOLS
            else -> when {
                style.text -> text to MAIN
                family == "mathord" && (c in 'a'..'z' || c in 'A'..'Z' || c in 'α'..'ω' || c == 'ϵ' || c == 'ϑ' || c == 'ϕ' || c == 'ϖ' || c == 'ϱ') -> text to ITALIC
                c.code < 0x2000 -> text to MAIN
                else -> text to MATH_SYMBOLS
            }
        }
    }

    /** One node as one box. */
    fun group(node: ParseNode, style: LayoutStyle): Box = when (node) {
        is SymbolParseNode -> {
            val (text, font) = fontFor(node.text, node.family, style)
            if (node.family == "spacing") {
                kern(0.25f * style.scale).also { it.mclass = "mord" }
            } else {
                symbol(text, font, style).also { it.mclass = FAMILY_CLASS[node.family] ?: "mord" }
            }
        }
        is OrdGroupNode -> pack(node.body, style)
        is OrdArgument -> pack(node.value, style)
        is SupSubNode -> supsub(node, style)
        is GenFracNode -> fraction(node, style)
        is SqrtNode -> sqrt(node, style)
        is OpNode -> operator(node, style, null, null)
        is KernNode -> kern(node.width * style.scale).also { it.mclass = "spacing" }
        is TextGroupNode -> pack(node.body, style.withText(true).withFont(node.font?.removePrefix("\\")))
        is FontNode -> group(node.body, style.withFont(node.font))
        is StyleNode -> pack(node.body, style.withSize(node.style.ordinal).let { if (node.mode == Mode.TEXT) it.withText(true) else it })
        is ColorNode -> pack(node.body, style.withColor(parseColor(node.color)))
        is MClassNode -> pack(node.body, style).also { it.mclass = node.mClass }
        is LineNode -> line(node, style)
        is OverUnderSetNode -> overUnder(group(node.base, style), group(node.script, style.sup()), node.over, style)
        is AccentNode -> accent(node, style)
        is AccentUnderNode -> accentUnder(node, style)
        is LeftRightNode -> leftRight(node, style)
        is MiddleNode -> delimiter(node.delim, 1f, 0f, style).also { it.mclass = "mrel" }
        is DelimSizingNode -> delimiter(node.delim, BIG_SIZES[node.size - 1] * style.scale, 0f, style)
            .also { it.mclass = node.mclass }
        is XArrowNode -> xArrow(node, style)
        is EncloseNode -> enclose(node, style)
        is ArrayNode -> array(node, style)
        is CrNode -> LineBreak()
        is HBoxNode -> group(node.body, style.withText(true))
        is HrefNode -> pack(node.body, style)
        is HtmlNode -> pack(node.body, style)
        is HtmlMathmlNode -> pack(node.html, style)
        is PmbNode -> pack(node.body, style.withFont("boldsymbol")).also { it.mclass = node.mclass.ifEmpty { "mord" } }
        is ReflectBoxNode -> group(node.body, style)
        is VerbNode -> symbol(node.body, MONO, style)
        else -> kern(0f)
    }

    /** Scripts to the right of a base, or above and below a large operator with limits. */
    private fun supsub(node: SupSubNode, style: LayoutStyle): Box {
        val base = node.base
        if (base is OpNode) return operator(base, style, node.sup, node.sub)
        val baseBox = base?.let { group(it, style) } ?: kern(0f)
        val s = style.scale
        val sup = node.sup?.let { group(it, style.sup()) }
        val sub = node.sub?.let { group(it, style.sub()) }
        val isCharacter = base is SymbolParseNode
        var supShift = if (sup != null) {
            val minimum = if (style.size == 0 && !style.cramped) 0.413f else if (style.cramped) 0.289f else 0.363f
            max(max(if (isCharacter) 0f else baseBox.height - 0.386f * s, minimum * s), sup.depth + 0.25f * X_HEIGHT * s)
        } else {
            0f
        }
        var subShift = if (sub != null) {
            max(max(if (isCharacter) 0f else baseBox.depth + 0.05f * s, 0.15f * s), sub.height - 0.8f * X_HEIGHT * s)
        } else {
            0f
        }
        if (sup != null && sub != null) {
            // Keep a gap of four rule widths between the scripts.
            val gap = (supShift - sup.depth) - (sub.height - subShift)
            if (gap < 4 * RULE * s) {
                subShift += 4 * RULE * s - gap
                val psi = 0.8f * X_HEIGHT * s - (supShift - sup.depth)
                if (psi > 0) {
                    supShift += psi
                    subShift -= psi
                }
            }
        }
        val items = ArrayList<VListBox.Item>()
        sup?.let { items.add(VListBox.Item(it, -supShift)) }
        sub?.let { items.add(VListBox.Item(it, subShift)) }
        val scripts = vpack(items, HAlign.LEFT).apply { marginRight = 0.05f * s }
        return hpack(listOf(baseBox, scripts)).also { it.mclass = baseBox.mclass }
    }

    private fun operator(node: OpNode, style: LayoutStyle, supNode: ParseNode?, subNode: ParseNode?): Box {
        val s = style.scale
        val base: Box = if (node.symbol) {
            val large = style.size == 0
            symbol(node.name, MATH_SYMBOLS, style, if (large) 1.6f else 1.15f).also {
                // Centre the glyph on the math axis.
                it.shiftY = (it.height - it.depth) / 2 - AXIS * s
            }
        } else {
            hpack(node.name.map { symbol(it.toString(), MAIN, style) })
        }
        base.mclass = "mop"
        if (supNode == null && subNode == null) return base
        val limits = node.limits && (style.size == 0 || node.alwaysHandleSupSub)
        if (!limits) {
            val sup = supNode?.let { group(it, style.sup()) }
            val sub = subNode?.let { group(it, style.sub()) }
            val items = ArrayList<VListBox.Item>()
            sup?.let { items.add(VListBox.Item(it, -max(base.height - base.shiftY - 0.2f * s, 0.363f * s))) }
            sub?.let { items.add(VListBox.Item(it, max(base.depth + base.shiftY + 0.05f * s, 0.15f * s))) }
            return hpack(listOf(base, vpack(items, HAlign.LEFT))).also { it.mclass = "mop" }
        }
        val sup = supNode?.let { group(it, style.sup()) }
        val sub = subNode?.let { group(it, style.sub()) }
        return overUnder(base, sup, true, style, sub).also { it.mclass = "mop" }
    }

    /** [base] with [over] set above it (or below, when not [above]) and [under] below it. */
    private fun overUnder(base: Box, over: Box?, above: Boolean, style: LayoutStyle, under: Box? = null): Box {
        val gap = 0.15f * style.scale
        val items = arrayListOf(VListBox.Item(base, 0f))
        val top = if (above) over else null
        val bottom = if (above) under else over
        top?.let { items.add(VListBox.Item(it, -(base.height - base.shiftY + gap + it.depth))) }
        bottom?.let { items.add(VListBox.Item(it, base.depth + base.shiftY + gap + it.height)) }
        return vpack(items, HAlign.CENTER).also { it.mclass = base.mclass }
    }

    private fun fraction(node: GenFracNode, style: LayoutStyle): Box {
        val fracStyle = when (node.size) {
            "display" -> style.withSize(0)
            "text" -> style.withSize(max(style.size, 1))
            else -> style
        }
        val s = fracStyle.scale
        val numer = group(node.numer, fracStyle.numerator())
        val denom = group(node.denom, fracStyle.denominator())
        val display = fracStyle.size == 0
        val rule = if (node.hasBarLine) RULE * s else 0f
        var numShift = (if (display) 0.677f else if (node.hasBarLine) 0.394f else 0.444f) * s
        var denomShift = (if (display) 0.686f else 0.345f) * s
        val clearance = (if (display) 3 * RULE else RULE) * s
        val axis = AXIS * s
        if (node.hasBarLine) {
            val overRule = (numShift - numer.depth) - (axis + rule / 2)
            if (overRule < clearance) numShift += clearance - overRule
            val underRule = (axis - rule / 2) - (denom.height - denomShift)
            if (underRule < clearance) denomShift += clearance - underRule
        } else {
            val gap = (numShift - numer.depth) - (denom.height - denomShift)
            val minimum = (if (display) 7 else 3) * RULE * s
            if (gap < minimum) {
                numShift += (minimum - gap) / 2
                denomShift += (minimum - gap) / 2
            }
        }
        val width = max(numer.advance, denom.advance)
        val items = arrayListOf(VListBox.Item(numer, -numShift), VListBox.Item(denom, denomShift))
        if (node.hasBarLine) {
            val bar = RuleBox().apply { this.width = width; height = rule; color = style.color }
            items.add(VListBox.Item(bar, -(axis - rule / 2)))
        }
        val stack = vpack(items, HAlign.CENTER).apply {
            this.width = width
            marginLeft = 0.12f * s
            marginRight = 0.12f * s
        }
        if (node.leftDelim == null && node.rightDelim == null) return stack
        val total = max(stack.height - axis, stack.depth + axis) * 2
        val parts = listOfNotNull(
            node.leftDelim?.let { delimiter(it, total, 0f, style) },
            stack,
            node.rightDelim?.let { delimiter(it, total, 0f, style) },
        )
        return hpack(parts)
    }

    private fun sqrt(node: SqrtNode, style: LayoutStyle): Box {
        val s = style.scale
        val body = group(node.body, style.cramp()).let { if (it.advance == 0f) kern(0.5f * s) else it }
        val phi = if (style.size == 0) X_HEIGHT * s else RULE * s
        val clearance = RULE * s + phi / 4
        val top = body.height + clearance + RULE * s
        val bottom = max(body.depth, 0.1f * s)
        val signWidth = 0.6f * s * max(1f, (top + bottom) / 1.6f).coerceAtMost(1.6f)
        val sign = SvgBox(top + bottom, floatArrayOf(0f, 0f, 1000f, 1000f), "none", listOf(SvgElement.Path(RADICAL)))
            .apply {
                width = signWidth
                height = top + bottom
                shiftY = bottom
                color = style.color
            }
        val bar = RuleBox().apply { width = body.advance; height = RULE * s; color = style.color }
        val covered = vpack(
            listOf(VListBox.Item(body, 0f), VListBox.Item(bar, -(top - RULE * s))),
            HAlign.LEFT,
        )
        val parts = ArrayList<Box>()
        node.index?.let {
            val index = group(it, style.withSize(3))
            index.shiftY = -(top + bottom) * 0.6f + bottom
            index.marginLeft = 0.3f * s
            index.marginRight = -0.5f * signWidth
            parts.add(index)
        }
        parts.add(sign)
        parts.add(covered)
        return hpack(parts)
    }

    private fun line(node: LineNode, style: LayoutStyle): Box {
        val s = style.scale
        val body = group(node.body, style.cramp())
        val rule = RuleBox().apply { width = body.advance; height = RULE * s; color = style.color }
        val y = if (node.over) -(body.height + 3 * RULE * s) else body.depth + 3 * RULE * s + RULE * s
        return vpack(listOf(VListBox.Item(body, 0f), VListBox.Item(rule, y)), HAlign.LEFT).also { it.mclass = body.mclass }
    }

    private fun accent(node: AccentNode, style: LayoutStyle): Box {
        val s = style.scale
        val base = group(node.base, style.cramp())
        val mark: Box = if (node.isStretchy) {
            stretchy(node.label, base.advance, style)
        } else {
            symbol(ACCENTS[node.label] ?: "ˆ", MAIN, style).also { it.shiftY = 0f }
        }
        val clearance = max(base.height, X_HEIGHT * s)
        val markBottom = if (mark is SymbolBox) clearance - X_HEIGHT * s * 0.9f else clearance + 0.05f * s
        val items = listOf(
            VListBox.Item(base, 0f),
            VListBox.Item(mark, -markBottom, marginLeft = if (node.isShifty && base is SymbolBox) 0.08f * s else 0f),
        )
        return vpack(items, HAlign.CENTER).also { it.mclass = base.mclass }
    }

    private fun accentUnder(node: AccentUnderNode, style: LayoutStyle): Box {
        val base = group(node.base, style)
        val mark = stretchy(node.label, base.advance, style)
        val y = base.depth + 0.1f * style.scale + mark.height
        return vpack(listOf(VListBox.Item(base, 0f), VListBox.Item(mark, y)), HAlign.CENTER).also { it.mclass = base.mclass }
    }

    /** A brace, arrow or hat stretched to [width]. */
    private fun stretchy(label: String, width: Float, style: LayoutStyle): SvgBox {
        val s = style.scale
        val path = STRETCHY[label.removePrefix("\\").removePrefix("under").removePrefix("over").removePrefix("wide")]
            ?: STRETCHY.getValue("rightarrow")
        val h = if (label.contains("brace") || label.contains("group")) 0.35f * s else 0.25f * s
        return SvgBox(h, floatArrayOf(0f, 0f, 1000f, 250f), "none", listOf(SvgElement.Path(path))).apply {
            this.width = max(width, 0.4f * s)
            height = h
            color = style.color
        }
    }

    private fun xArrow(node: XArrowNode, style: LayoutStyle): Box {
        val s = style.scale
        val above = group(node.body, style.sup())
        val below = node.below?.let { group(it, style.sub()) }
        val width = max(max(above.advance, below?.advance ?: 0f) + 0.6f * s, 1.2f * s)
        val arrow = stretchy(node.label.removePrefix("\\x"), width, style).apply {
            shiftY = -AXIS * s + height / 2
        }
        val items = arrayListOf(VListBox.Item(arrow, 0f), VListBox.Item(above, -(AXIS * s + arrow.height / 2 + 0.1f * s + above.depth)))
        below?.let { items.add(VListBox.Item(it, -(AXIS * s - arrow.height / 2) + 0.1f * s + it.height)) }
        return vpack(items, HAlign.CENTER).apply {
            mclass = "mrel"
            marginLeft = 0.1f * s
            marginRight = 0.1f * s
        }
    }

    private fun enclose(node: EncloseNode, style: LayoutStyle): Box {
        val s = style.scale
        val body = group(node.body, if (node.label == "\\fbox" || node.label.startsWith("\\colorbox") || node.label == "\\fcolorbox") style.withText(true) else style)
        val padding = if (node.label.contains("cancel") || node.label == "\\sout") 0f else 0.3f * s
        val box = hpack(listOf(kern(padding), body, kern(padding))).apply {
            height += padding
            depth += padding
        }
        when (node.label) {
            "\\fbox", "\\fcolorbox", "\\angl", "\\phase" -> {
                box.borderWidth = RULE * s
                box.borderColor = node.borderColor?.let(::parseColor)
            }
        }
        node.backgroundColor?.let { box.backgroundColor = parseColor(it) }
        val strikes = when (node.label) {
            "\\cancel" -> listOf(SvgElement.Line(1f, 0f, RULE))
            "\\bcancel" -> listOf(SvgElement.Line(0f, 1f, RULE))
            "\\xcancel" -> listOf(SvgElement.Line(1f, 0f, RULE), SvgElement.Line(0f, 1f, RULE))
            "\\sout" -> listOf(SvgElement.Line(0.5f, 0.5f, RULE))
            else -> return box.also { it.mclass = body.mclass }
        }
        val overlay = SvgBox(box.height + box.depth, null, "none", strikes).apply {
            width = box.width
            height = box.height + box.depth
            shiftY = box.depth
            color = style.color
        }
        return vpack(listOf(VListBox.Item(box, 0f), VListBox.Item(overlay, 0f)), HAlign.LEFT).also { it.mclass = body.mclass }
    }

    private fun leftRight(node: LeftRightNode, style: LayoutStyle): Box {
        val s = style.scale
        val inner = expression(node.body, style)
        val height = inner.maxOfOrNull { it.height - it.shiftY } ?: 0f
        val depth = inner.maxOfOrNull { it.depth + it.shiftY } ?: 0f
        // Grow the delimiters to cover the body symmetrically about the axis.
        val total = max(height - AXIS * s, depth + AXIS * s) * 2
        val middles = inner.mapIndexedNotNull { i, box -> if (box is SymbolBox && box.mclass == "mrel" && node.body.getOrNull(i) is MiddleNode) i else null }
        val body = inner.toMutableList()
        for (i in middles) {
            val middle = node.body[i] as MiddleNode
            body[i] = delimiter(middle.delim, total, 0f, style).also { it.mclass = "mrel" }
        }
        val right = delimiter(node.right, total, 0f, style).also {
            it.mclass = "mclose"
            node.rightColor?.let { color -> it.color = parseColor(color) }
        }
        val left = delimiter(node.left, total, 0f, style).also { it.mclass = "mopen" }
        return hpack(listOf(left) + body + right).also { it.mclass = "minner" }
    }

    /** A delimiter glyph at least [total] em tall, centred on the axis; "." is empty space. */
    private fun delimiter(delim: String, total: Float, minimum: Float, style: LayoutStyle): Box {
        val s = style.scale
        val glyph = DELIMITER_GLYPHS[delim] ?: delim
        if (glyph == "." || glyph.isEmpty()) return kern(0.12f * s)
        val unit = metrics.measure(glyph, MAIN)
        val natural = (unit[1] + unit[2]) * s
        val factor = if (natural > 0) max(1f, max(total, minimum) / natural) else 1f
        return symbol(glyph, MAIN, style, factor).also {
            it.shiftY = (it.height - it.depth) / 2 - AXIS * s
        }
    }

    private fun array(node: ArrayNode, style: LayoutStyle): Box {
        val s = style.scale
        val rows = node.body.map { row -> row.map { group(it, style) } }
        val numCols = rows.maxOfOrNull { it.size } ?: 0
        val aligns = node.cols?.filterIsInstance<AlignSpec.Align>().orEmpty()
        val colWidths = FloatArray(numCols) { c -> rows.maxOfOrNull { it.getOrNull(c)?.advance ?: 0f } ?: 0f }
        val colSep = when (node.colSeparationType) {
            "align", "alignat" -> 0f
            "small" -> 0.2778f * s
            else -> 0.5f * s
        }
        val stretch = node.arraystretch
        val jot = if (node.addJot) 0.25f * s else 0f
        val rowHeights = rows.map { row -> max(row.maxOfOrNull { it.height - it.shiftY } ?: 0f, 0.7f * stretch * s) }
        val rowDepths = rows.map { row -> max(row.maxOfOrNull { it.depth + it.shiftY } ?: 0f, 0.3f * stretch * s) }

        // Column positions, with separators ("|" or ":") where the specification puts them.
        val colX = FloatArray(numCols)
        val ruleX = ArrayList<Pair<Float, Boolean>>()
        var x = if (node.hskipBeforeAndAfter) colSep else 0f
        var colIndex = 0
        val spec = node.cols.orEmpty()
        var specIndex = 0
        while (colIndex < numCols || specIndex < spec.size) {
            val item = spec.getOrNull(specIndex)
            if (item is AlignSpec.Separator) {
                ruleX.add(x - (if (colIndex > 0 && x > 0) colSep else 0f) to (item.separator == ":"))
                specIndex++
                continue
            }
            if (colIndex >= numCols) break
            val align = item as? AlignSpec.Align
            x += (align?.pregap ?: 0f) * s
            if (colIndex > 0 && node.colSeparationType !in setOf("align", "alignat")) x += colSep
            colX[colIndex] = x
            x += colWidths[colIndex] + (align?.postgap ?: 0f) * s
            if (node.colSeparationType !in setOf("align", "alignat")) x += colSep
            colIndex++
            specIndex++
        }
        val totalWidth = x + if (node.hskipBeforeAndAfter) colSep else 0f

        // Rows stacked downwards from the first row's top, then the whole array centred on the axis.
        val baselines = FloatArray(rows.size)
        var y = 0f
        for (r in rows.indices) {
            y += rowHeights[r]
            baselines[r] = y
            y += rowDepths[r] + (node.rowGaps.getOrNull(r) ?: 0f) * s + jot
        }
        val totalHeight = y - jot
        val offset = totalHeight / 2 + AXIS * s
        val items = ArrayList<VListBox.Item>()
        for ((r, row) in rows.withIndex()) {
            for ((c, cell) in row.withIndex()) {
                val align = aligns.getOrNull(c)?.align ?: "c"
                val slack = colWidths[c] - cell.advance
                val dx = when (align) {
                    "l" -> 0f
                    "r" -> slack
                    else -> slack / 2
                }
                items.add(VListBox.Item(cell, baselines[r] - offset, marginLeft = colX[c] + dx))
            }
        }
        for ((lineX, dashed) in ruleX) {
            val rule = RuleBox(dashed).apply { width = RULE * s; height = totalHeight; color = style.color }
            items.add(VListBox.Item(rule, totalHeight - offset, marginLeft = lineX))
        }
        for ((r, lines) in node.hLinesBeforeRow.withIndex()) {
            val lineY = if (r == 0) 0f else if (r <= rows.size) baselines[r - 1] + rowDepths[r - 1] else totalHeight
            lines.forEachIndexed { k, dashed ->
                val rule = RuleBox(dashed).apply { width = totalWidth; height = RULE * s; color = style.color }
                items.add(VListBox.Item(rule, lineY + k * 2 * RULE * s - offset + RULE * s))
            }
        }
        return vpack(items, HAlign.LEFT).apply {
            width = totalWidth
            height = max(height, offset)
            depth = max(depth, totalHeight - offset)
        }
    }

    companion object {
        const val MAIN = "Main-Regular"
        const val BOLD = "Main-Bold"
        const val ITALIC = "Math-Italic"
        const val MATH_SYMBOLS = "AMS-Regular"
        const val SANS = "SansSerif-Regular"
        const val MONO = "Typewriter-Regular"

        /** The heights, in em, of \big, \Big, \bigg and \Bigg. */
        private val BIG_SIZES = floatArrayOf(1.2f, 1.8f, 2.4f, 3.0f)

        private const val DOUBLE_STRUCK = "ℂℍℕℙℚℝℤ"
        private const val SCRIPT = "ℬℰℱℋℐℒℳℛ"
        private const val FRAKTUR = "ℭℌℑℜℨ"

        /** Capital letters in a mathematical alphabet starting at [base]; the holes are letterlike symbols. */
        private fun alphabet(text: String, base: Int, holes: String): String = buildString {
            for (c in text) {
                if (c !in 'A'..'Z') {
                    append(c)
                    continue
                }
                val hole = when (base) {
                    0x1D538 -> mapOf('C' to 'ℂ', 'H' to 'ℍ', 'N' to 'ℕ', 'P' to 'ℙ', 'Q' to 'ℚ', 'R' to 'ℝ', 'Z' to 'ℤ')
                    0x1D49C -> mapOf('B' to 'ℬ', 'E' to 'ℰ', 'F' to 'ℱ', 'H' to 'ℋ', 'I' to 'ℐ', 'L' to 'ℒ', 'M' to 'ℳ', 'R' to 'ℛ')
                    else -> mapOf('C' to 'ℭ', 'H' to 'ℌ', 'I' to 'ℑ', 'R' to 'ℜ', 'Z' to 'ℨ')
                }[c]
                if (hole != null && hole in holes) append(hole) else appendCodePoint(base + (c - 'A'))
            }
        }

        private val ACCENTS = mapOf(
            "\\hat" to "ˆ", "\\check" to "ˇ", "\\tilde" to "˜", "\\acute" to "´", "\\grave" to "`", "\\dot" to "˙",
            "\\ddot" to "¨", "\\breve" to "˘", "\\bar" to "¯", "\\vec" to "→", "\\mathring" to "˚",
            "\\'" to "´", "\\`" to "`", "\\^" to "ˆ", "\\~" to "˜", "\\=" to "¯", "\\u" to "˘", "\\." to "˙",
            "\\\"" to "¨", "\\r" to "˚", "\\H" to "˝", "\\v" to "ˇ",
        )

        private val DELIMITER_GLYPHS = mapOf(
            "\\{" to "{", "\\lbrace" to "{", "\\}" to "}", "\\rbrace" to "}", "\\langle" to "⟨", "\\rangle" to "⟩",
            "<" to "⟨", ">" to "⟩", "\\vert" to "|", "\\|" to "‖", "\\Vert" to "‖", "\\lfloor" to "⌊",
            "\\rfloor" to "⌋", "\\lceil" to "⌈", "\\rceil" to "⌉", "\\lbrack" to "[", "\\rbrack" to "]",
            "\\lparen" to "(", "\\rparen" to ")", "\\backslash" to "\\", "\\uparrow" to "↑", "\\downarrow" to "↓",
        )

        /** A radical sign in a 1000 by 1000 view box, its stroke meeting the bar at the top right. */
        private const val RADICAL =
            "M0 620 L120 560 L400 930 L900 0 L1000 0 L1000 45 L930 45 L430 1000 L360 1000 L90 650 L30 680 Z"

        /** Stretchy accents in a 1000 by 250 view box. */
        private val STRETCHY = mapOf(
            "hat" to "M0 250 L500 0 L1000 250 L1000 200 L500 40 L0 200 Z",
            "check" to "M0 0 L500 250 L1000 0 L1000 50 L500 210 L0 50 Z",
            "tilde" to "M0 200 C150 0 350 0 500 125 C650 250 850 250 1000 50 L1000 100 C850 300 650 300 500 175 C350 50 150 50 0 250 Z",
            "rightarrow" to "M0 110 L930 110 L850 30 L880 0 L1000 125 L880 250 L850 220 L930 140 L0 140 Z",
            "leftarrow" to "M1000 110 L70 110 L150 30 L120 0 L0 125 L120 250 L150 220 L70 140 L1000 140 Z",
            "leftrightarrow" to "M70 110 L930 110 L850 30 L880 0 L1000 125 L880 250 L850 220 L930 140 L70 140 L150 220 L120 250 L0 125 L120 0 L150 30 Z",
            "Rightarrow" to "M0 70 L880 70 L800 0 L840 0 L1000 125 L840 250 L800 250 L880 180 L0 180 L0 150 L900 150 L940 125 L900 100 L0 100 Z",
            "Leftarrow" to "M1000 70 L120 70 L200 0 L160 0 L0 125 L160 250 L200 250 L120 180 L1000 180 L1000 150 L100 150 L60 125 L100 100 L1000 100 Z",
            "Leftrightarrow" to "M120 70 L880 70 L800 0 L840 0 L1000 125 L840 250 L800 250 L880 180 L120 180 L200 250 L160 250 L0 125 L160 0 L200 0 Z",
            "rightleftharpoons" to "M0 70 L930 70 L850 0 L890 0 L1000 95 L0 95 Z M1000 180 L70 180 L150 250 L110 250 L0 155 L1000 155 Z",
            "leftrightharpoons" to "M1000 70 L70 70 L150 0 L110 0 L0 95 L1000 95 Z M0 180 L930 180 L850 250 L890 250 L1000 155 L0 155 Z",
            "mapsto" to "M0 40 L30 40 L30 110 L930 110 L850 30 L880 0 L1000 125 L880 250 L850 220 L930 140 L30 140 L30 210 L0 210 Z",
            "longequal" to "M0 70 L1000 70 L1000 100 L0 100 Z M0 150 L1000 150 L1000 180 L0 180 Z",
            "brace" to "M0 0 C0 120 60 120 200 120 L430 120 C480 120 490 160 500 250 C510 160 520 120 570 120 L800 120 C940 120 1000 120 1000 0 L1000 40 C1000 160 940 160 800 160 L570 160 C530 160 510 200 500 250 C490 200 470 160 430 160 L200 160 C60 160 0 160 0 40 Z",
            "group" to "M0 0 C0 150 200 180 500 180 C800 180 1000 150 1000 0 L1000 40 C1000 200 800 220 500 220 C200 220 0 200 0 40 Z",
        )
    }
}

/** A forced line break between top-level atoms. */
class LineBreak : Box()

/** An ARGB color from a name, #rgb, #rrggbb or #rrggbbaa; black when unknown. */
fun parseColor(color: String): Int {
    NAMED_COLORS[color.lowercase()]?.let { return it }
    val hex = color.removePrefix("#")
    val value = hex.toLongOrNull(16) ?: return NAMED_COLORS.getValue("black")
    return when (hex.length) {
        3 -> (0xFF000000 or (hex.map { "$it$it" }.joinToString("").toLong(16))).toInt()
        4 -> {
            val full = hex.map { "$it$it" }.joinToString("").toLong(16)
            ((full and 0xFF shl 24) or (full shr 8)).toInt()
        }
        8 -> ((value and 0xFF shl 24) or (value shr 8)).toInt()
        else -> (0xFF000000 or value).toInt()
    }
}

private val NAMED_COLORS = mapOf(
    "black" to 0xFF000000.toInt(), "white" to 0xFFFFFFFF.toInt(), "red" to 0xFFFF0000.toInt(),
    "green" to 0xFF008000.toInt(), "blue" to 0xFF0000FF.toInt(), "yellow" to 0xFFFFFF00.toInt(),
    "cyan" to 0xFF00FFFF.toInt(), "magenta" to 0xFFFF00FF.toInt(), "gray" to 0xFF808080.toInt(),
    "grey" to 0xFF808080.toInt(), "orange" to 0xFFFFA500.toInt(), "purple" to 0xFF800080.toInt(),
    "brown" to 0xFFA52A2A.toInt(), "pink" to 0xFFFFC0CB.toInt(), "teal" to 0xFF008080.toInt(),
    "olive" to 0xFF808000.toInt(), "navy" to 0xFF000080.toInt(), "maroon" to 0xFF800000.toInt(),
    "lime" to 0xFF00FF00.toInt(), "violet" to 0xFFEE82EE.toInt(), "gold" to 0xFFFFD700.toInt(),
    "silver" to 0xFFC0C0C0.toInt(), "darkgray" to 0xFFA9A9A9.toInt(), "lightgray" to 0xFFD3D3D3.toInt(),
)
