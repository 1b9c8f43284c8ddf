/*
 * Array-like environments: parseArray reads rows of cells separated by "&" and "\\" (or \cr) up to
 * \end, with the horizontal lines before each row and optional row gaps; alignedHandler turns the
 * rows of align-like environments into right-left column pairs.
 */
package me.quanebex.bettertext.latex.functions

import me.quanebex.bettertext.latex.LatexParseException
import me.quanebex.bettertext.latex.parse.AlignSpec
import me.quanebex.bettertext.latex.parse.ArrayNode
import me.quanebex.bettertext.latex.parse.MacroDefinition
import me.quanebex.bettertext.latex.parse.OrdGroupNode
import me.quanebex.bettertext.latex.parse.ParseNode
import me.quanebex.bettertext.latex.parse.Parser
import me.quanebex.bettertext.latex.parse.SymbolParseNode

class ArrayParams(
    val hskipBeforeAndAfter: Boolean = false,
    val cols: List<AlignSpec>? = null,
    val arraystretch: Float? = null,
    val colSeparationType: String? = null,
    val autoTag: Boolean? = null,
    val maxNumCols: Int? = null,
    val emptySingleRow: Boolean = false,
    val addJot: Boolean = false,
    val singleRow: Boolean = false,
)

/** Environments such as align and gather need display mode. */
fun validateAmsEnvironmentContext(context: EnvContext) {
    if (!context.parser.displayMode) {
        throw LatexParseException("{${context.envName}} can be used only in display mode.")
    }
}

/** Whether rows are numbered: not for starred names; unknown (null) for the "...ed" forms. */
fun getAutoTag(name: String): Boolean? = if (!name.contains("ed")) !name.contains("*") else null

/** The column specification's symbols: one symbol, or a group's body. */
fun colAlignSymbols(node: ParseNode): List<ParseNode> =
    if (node is SymbolParseNode) listOf(node) else (node as? OrdGroupNode)?.body
        ?: throw LatexParseException("Invalid column specification", node.loc?.symbol ?: -1)

/** The \hline and \hdashline commands before a row: true for each dashed one. */
private fun getHLines(parser: Parser): List<Boolean> {
    val lines = ArrayList<Boolean>()
    parser.consumeSpaces()
    var next = parser.fetch().text
    if (next == "\\relax") {
        parser.consume()
        parser.consumeSpaces()
        next = parser.fetch().text
    }
    while (next == "\\hline" || next == "\\hdashline") {
        parser.consume()
        lines.add(next == "\\hdashline")
        parser.consumeSpaces()
        next = parser.fetch().text
    }
    return lines
}

/** Reads the body of an array environment; each cell is a group in [style]. */
fun parseArray(parser: Parser, params: ArrayParams, style: String?): ArrayNode {
    val gullet = parser.gullet
    gullet.beginGroup()
    if (!params.singleRow) gullet.macros.set(MacroDefinition.Text("\\\\\\relax"), "\\cr", false)
    var arraystretch = params.arraystretch
    if (arraystretch == null) {
        val stretch = gullet.expandMacroAsText("\\arraystretch")
        arraystretch = if (stretch == null) 1f else stretch.toFloatOrNull()?.takeIf { it > 0 }
            ?: throw LatexParseException("Invalid \\arraystretch: $stretch")
    }
    gullet.beginGroup()
    var row = ArrayList<ParseNode>()
    val body = arrayListOf(row)
    val rowGaps = ArrayList<Float?>()
    val hLinesBeforeRow = arrayListOf(getHLines(parser))
    while (true) {
        val cellBody = parser.parseExpression(if (params.singleRow) "\\end" else "\\\\", false)
        gullet.endGroup()
        gullet.beginGroup()
        var cell: ParseNode = OrdGroupNode(parser.mode, cellBody)
        if (style != null) cell = StyleNode(parser.mode, StyleStr.valueOf(style), listOf(cell))
        row.add(cell)
        when (parser.fetch().text) {
            "&" -> {
                if (params.maxNumCols != null && row.size == params.maxNumCols) {
                    throw LatexParseException("Too many tab characters: &", parser.nextToken)
                }
                parser.consume()
            }
            "\\end" -> {
                // A last row that holds one empty cell is dropped (kept alone when emptySingleRow says so).
                if (row.size == 1 && cellBody.isEmpty() && (body.size > 1 || !params.emptySingleRow)) {
                    body.removeAt(body.size - 1)
                }
                if (hLinesBeforeRow.size < body.size + 1) hLinesBeforeRow.add(emptyList())
                break
            }
            "\\\\" -> {
                parser.consume()
                val size = if (gullet.future().text != " ") parser.parseSizeGroup(true) else null
                rowGaps.add(size?.value)
                hLinesBeforeRow.add(getHLines(parser))
                row = ArrayList()
                body.add(row)
            }
            else -> throw LatexParseException("Expected & or \\\\ or \\cr or \\end", parser.nextToken)
        }
    }
    gullet.endGroup()
    gullet.endGroup()
    return ArrayNode(
        parser.mode, body, params.cols, arraystretch, params.hskipBeforeAndAfter, params.addJot,
        params.colSeparationType, rowGaps, hLinesBeforeRow,
    )
}

/**
 * The align family: cells alternate right- and left-aligned; each left cell starts with an empty
 * group so that a relation opening it is spaced as one. alignat takes the number of column pairs.
 */
fun alignedHandler(context: EnvContext, args: List<ParseNode>): ParseNode {
    if (!context.envName.contains("ed")) validateAmsEnvironmentContext(context)
    val isSplit = context.envName == "split"
    val res = parseArray(
        context.parser,
        ArrayParams(
            addJot = true,
            autoTag = if (isSplit) null else getAutoTag(context.envName),
            emptySingleRow = true,
            colSeparationType = if (context.envName.contains("at")) "alignat" else "align",
            maxNumCols = if (isSplit) 2 else null,
        ),
        "display",
    )
    var numMaths = 0
    var numCols = 0
    val arg0 = args.getOrNull(0)
    if (arg0 is OrdGroupNode) {
        numMaths = arg0.envCharacterGroup("Expected a number of columns", true).toIntOrNull() ?: 0
        numCols = numMaths * 2
    }
    val isAligned = numCols == 0
    for (row in res.body) {
        val cells = row as MutableList<ParseNode>
        for (i in 1 until cells.size step 2) {
            val styling = cells[i] as StyleNode
            val group = styling.body[0] as OrdGroupNode
            cells[i] = StyleNode(styling.mode, styling.style, listOf(OrdGroupNode(group.mode, listOf(OrdGroupNode(context.mode, emptyList())) + group.body)))
        }
        if (!isAligned) {
            val curMaths = cells.size / 2
            if (numMaths < curMaths) throw LatexParseException("Too many math in a row: expected $numMaths, but got $curMaths")
        } else if (numCols < cells.size) {
            numCols = cells.size
        }
    }
    res.cols = (0 until numCols).map { i ->
        AlignSpec.Align(if (i % 2 == 1) "l" else "r", if (i > 0 && i % 2 == 0 && isAligned) 1f else 0f, 0f)
    }
    res.colSeparationType = if (isAligned) "align" else "alignat"
    return res
}
