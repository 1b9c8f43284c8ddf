/*
 * The parse tree of a formula. Every node knows the mode it was read in and its type name; groups
 * hold lists of nodes. The layout (latex.layout) turns the tree into boxes.
 */
package me.quanebex.bettertext.latex.parse

abstract class ParseNode {
    abstract val type: String
    abstract val mode: Mode
    open val loc: SourceLocation? get() = null
}

/**
 * A single symbol. [family] is its class: "mathord", "textord", "bin", "rel", "open", "close",
 * "punct", "inner", "spacing" or "accent-token".
 */
open class SymbolParseNode(
    override val mode: Mode,
    val text: String,
    val family: String,
    override val loc: SourceLocation? = null,
) : ParseNode() {
    override val type get() = family
}

/** A braced group or an argument. */
class OrdGroupNode(
    override val mode: Mode,
    val body: List<ParseNode>,
    override val loc: SourceLocation? = null,
    val semisimple: Boolean = false,
) : ParseNode() {
    override val type get() = "ordgroup"
}

class SupSubNode(override val mode: Mode, val base: ParseNode?, val sup: ParseNode?, val sub: ParseNode?) : ParseNode() {
    override val type get() = "supsub"
}

/** A fraction or binomial; [size] is "display", "text" or "auto". */
class GenFracNode(
    override val mode: Mode,
    val numer: ParseNode,
    val denom: ParseNode,
    val hasBarLine: Boolean,
    val leftDelim: String?,
    val rightDelim: String?,
    val size: String = "auto",
) : ParseNode() {
    override val type get() = "genfrac"
}

class SqrtNode(override val mode: Mode, val body: ParseNode, val index: ParseNode?) : ParseNode() {
    override val type get() = "sqrt"
}

/**
 * A large operator (\sum) or a named one (\sin). [limits] puts scripts above and below in display
 * style; [symbol] tells a glyph from a word.
 */
class OpNode(
    override val mode: Mode,
    val name: String,
    val symbol: Boolean,
    val limits: Boolean,
    var alwaysHandleSupSub: Boolean = false,
) : ParseNode() {
    override val type get() = "op"
}

/** Horizontal space in em. */
class KernNode(override val mode: Mode, val width: Float) : ParseNode() {
    override val type get() = "kern"
}

/** Text in math: \text and its relatives. */
class TextGroupNode(override val mode: Mode, val body: List<ParseNode>, val font: String?) : ParseNode() {
    override val type get() = "text"
}

/** A line over or under its body. */
class LineNode(override val mode: Mode, val over: Boolean, val body: ParseNode) : ParseNode() {
    override val type get() = if (over) "overline" else "underline"
}

/** A body set over (or under) another, as \overset and \stackrel do. */
class OverUnderSetNode(override val mode: Mode, val base: ParseNode, val script: ParseNode, val over: Boolean) :
    ParseNode() {
    override val type get() = "overunderset"
}

class AccentNode(
    override val mode: Mode,
    val label: String,
    val isStretchy: Boolean,
    val isShifty: Boolean,
    val base: ParseNode,
) : ParseNode() {
    override val type get() = "accent"
}

class AccentUnderNode(override val mode: Mode, val label: String, val base: ParseNode) : ParseNode() {
    override val type get() = "accentUnder"
}

class ColorNode(val color: String, val body: List<ParseNode>, override val mode: Mode) : ParseNode() {
    override val type get() = "color"
}

class ColorTokenNode(override val mode: Mode, val color: String) : ParseNode() {
    override val type get() = "color-token"
}

/** A line break. */
class CrNode(override val mode: Mode) : ParseNode() {
    override val type get() = "cr"
}

/** A delimiter of a fixed size (\big and its relatives); [size] runs from 1 to 4. */
class DelimSizingNode(override val mode: Mode, val size: Int, val mclass: String, val delim: String) : ParseNode() {
    override val type get() = "delimsizing"
}

class EncloseNode(
    override val mode: Mode,
    val label: String,
    val body: ParseNode,
    val backgroundColor: String? = null,
    val borderColor: String? = null,
) : ParseNode() {
    override val type get() = "enclose"
}

/** The name of an environment, as \end reads it. */
class EnvironmentNode(override val mode: Mode, val name: String, val nameGroup: ParseNode) : ParseNode() {
    override val type get() = "environment"
}

class FontNode(override val mode: Mode, val font: String, val body: ParseNode) : ParseNode() {
    override val type get() = "font"
}

class LeftRightNode(
    override val mode: Mode,
    val body: List<ParseNode>,
    val left: String,
    val right: String,
    val rightColor: String?,
) : ParseNode() {
    override val type get() = "leftright"
}

class LeftRightRightNode(val delim: String, val color: String?, override val mode: Mode) : ParseNode() {
    override val type get() = "leftright-right"
}

/** A body given another math class ("mord", "mbin", "mrel", ...). */
class MClassNode(val mClass: String, val body: List<ParseNode>, override val mode: Mode) : ParseNode() {
    override val type get() = "mclass"
}

class MiddleNode(override val mode: Mode, val delim: String) : ParseNode() {
    override val type get() = "middle"
}

/** An extensible arrow with text over it and, optionally, under it. */
class XArrowNode(override val mode: Mode, val label: String, val body: ParseNode, val below: ParseNode?) : ParseNode() {
    override val type get() = "xArrow"
}

/** The rows of an array environment; each cell is a styled group. */
class ArrayNode(
    override val mode: Mode,
    val body: List<List<ParseNode>>,
    var cols: List<AlignSpec>?,
    val arraystretch: Float,
    val hskipBeforeAndAfter: Boolean,
    val addJot: Boolean,
    var colSeparationType: String?,
    /** Extra space below each row, in em (null: none). */
    val rowGaps: List<Float?>,
    /** For each row boundary, whether each horizontal line before it is dashed. */
    val hLinesBeforeRow: List<List<Boolean>>,
) : ParseNode() {
    override val type get() = "array"
}

/** A size argument, in em. */
class SizeNode(override val mode: Mode, val value: Float, val isBlank: Boolean) : ParseNode() {
    override val type get() = "size"
}

class StyleNode(override val mode: Mode = Mode.MATH, val style: StyleStr, val body: List<ParseNode>) : ParseNode() {
    override val type get() = "styling"
}

enum class StyleStr { display, text, script, scriptscript }

/** An ordinary symbol that is not a variable: a digit, a character of text, or a raw argument. */
class TextNode(text: String, mode: Mode = Mode.TEXT, loc: SourceLocation? = null) : SymbolParseNode(mode, text, "textord", loc)

/** A URL argument: [href] as it links, [value] as it reads. */
class ProtocolNode(val href: String, val value: String, override val mode: Mode = Mode.TEXT) : ParseNode() {
    override val type get() = "url"
}

/** A list of nodes taken as one argument. */
class OrdArgument(val value: List<ParseNode>, override val mode: Mode = Mode.MATH) : ParseNode() {
    override val type get() = "ordgroup"
}

class HBoxNode(val body: ParseNode, override val mode: Mode = Mode.TEXT) : ParseNode() {
    override val type get() = "hbox"
}

class HrefNode(val href: String, val body: List<ParseNode>, override val mode: Mode = Mode.MATH) : ParseNode() {
    override val type get() = "href"
}

class HtmlNode(
    override val mode: Mode,
    override val type: String,
    val attributes: Map<String, String>,
    val body: List<ParseNode>,
) : ParseNode()

class HtmlMathmlNode(val html: List<ParseNode>, val mathml: List<ParseNode>, override val mode: Mode = Mode.MATH) :
    ParseNode() {
    override val type get() = "htmlmathml"
}

/** Poor man's bold: the body with the given class, set bold. */
class PmbNode(val mclass: String, val body: List<ParseNode>, override val mode: Mode = Mode.MATH) : ParseNode() {
    override val type get() = "pmb"
}

class ReflectBoxNode(val body: ParseNode, override val mode: Mode = Mode.MATH) : ParseNode() {
    override val type get() = "reflectbox"
}

class VerbNode(val body: String, val star: Boolean, override val mode: Mode = Mode.TEXT) : ParseNode() {
    override val type get() = "verb"
}
