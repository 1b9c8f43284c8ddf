/*
 * The LaTeX parser's rules: macros defined by \newcommand and \def (with arguments and
 * delimiters), alignments whose rows end with \\ or \cr, cases, chemistry through mhchem, \char,
 * and the errors that a formula which does not parse reports.
 */
package me.quanebex.bettertext.latex

import me.quanebex.bettertext.latex.contrib.MhchemParser
import me.quanebex.bettertext.latex.parse.AlignSpec
import me.quanebex.bettertext.latex.parse.ArrayNode
import me.quanebex.bettertext.latex.parse.LeftRightNode
import me.quanebex.bettertext.latex.parse.MClassNode
import me.quanebex.bettertext.latex.parse.OrdGroupNode
import me.quanebex.bettertext.latex.parse.ParseNode
import me.quanebex.bettertext.latex.parse.Parser
import me.quanebex.bettertext.latex.parse.StyleNode
import me.quanebex.bettertext.latex.parse.SupSubNode
import me.quanebex.bettertext.latex.parse.SymbolParseNode
import me.quanebex.bettertext.latex.parse.XArrowNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class LatexParserTest {
    private fun parse(text: String, display: Boolean = false) = Parser(text, emptyMap(), display).parse()

    /** The symbols of a tree in reading order. */
    private fun symbols(nodes: List<ParseNode?>): String = nodes.joinToString("") { node ->
        when (node) {
            is SymbolParseNode -> node.text
            is OrdGroupNode -> symbols(node.body)
            is SupSubNode -> symbols(listOf(node.base)) + "^{" + symbols(listOf(node.sup)) + "}_{" + symbols(listOf(node.sub)) + "}"
            is StyleNode -> symbols(node.body)
            is MClassNode -> symbols(node.body)
            null -> ""
            else -> "<${node.type}>"
        }
    }

    private fun error(text: String, display: Boolean = false) =
        assertThrows(LatexParseException::class.java) { parse(text, display) }.message!!

    @Test
    fun macros() {
        assertEquals("y^{2}_{}", symbols(parse("\\newcommand{\\sq}[1]{#1^2} \\sq{y}")))
        assertEquals("[z]", symbols(parse("\\def\\f#1{[#1]} \\f{z}")))
        // Delimited parameters: the argument runs to the delimiter.
        assertEquals("(ab)", symbols(parse("\\def\\g#1.{(#1)} \\g ab.")))
        // \edef expands its body when it is defined; \def keeps it for each use.
        assertEquals("xy", symbols(parse("\\def\\va{x} \\edef\\vb{\\va} \\def\\vc{\\va} \\def\\va{y} \\vb\\vc")))
        // A definition inside a group ends with it.
        assertTrue(error("{\\def\\h{x}} \\h").contains("\\h"))
        assertTrue(error("\\renewcommand{\\nothere}{x}").contains("does not yet exist"))
        assertTrue(error("\\newcommand{\\frac}{x} \\frac").contains("redefine"))
        assertEquals("A", symbols(parse("\\char65")))
        // A code point above U+FFFF gives its surrogate pair.
        assertEquals("\uD835\uDC00", symbols(parse("\\char\"1D400")))
        assertEquals("⟨x|", symbols(parse("\\bra{x}")))
    }

    @Test
    fun alignmentsEndRowsWithCrOrDoubleBackslash() {
        val aligned = parse("\\begin{aligned} a &= b \\cr c &= d \\\\ e &= f \\end{aligned}").single() as ArrayNode
        assertEquals(3, aligned.body.size)
        assertEquals(listOf("r", "l"), aligned.cols!!.map { (it as AlignSpec.Align).align })
        // The right column starts with an empty group, so the relation is spaced as one.
        assertEquals("=b", symbols(listOf(aligned.body[0][1])))
        assertTrue(((aligned.body[0][1] as StyleNode).body[0] as OrdGroupNode).body[0].let { it is OrdGroupNode && it.body.isEmpty() })

        val array = parse("\\begin{array}{c|l} 1 & 2 \\\\ \\hline 3 & 4 \\end{array}").single() as ArrayNode
        assertEquals(listOf("Align", "Separator", "Align"), array.cols!!.map { it::class.simpleName })
        assertEquals(listOf(listOf(), listOf(false), listOf()), array.hLinesBeforeRow)

        val cases = parse("\\begin{cases} 1 & x>0 \\\\ 0 & \\text{else} \\end{cases}").single() as LeftRightNode
        assertEquals("\\{" to ".", cases.left to cases.right)
        assertEquals(2, (cases.body.single() as ArrayNode).body.size)

        assertTrue(error("\\begin{align} a \\end{align}").contains("display mode"))
        assertEquals(1, parse("\\begin{align} a \\end{align}", display = true).size)
        assertTrue(error("\\begin{cases} a \\end{matrix}").contains("Mismatch"))
    }

    @Test
    fun chemistry() {
        assertEquals(
            "{\\mathrm{S}\\mathrm{O}_{4}^{2{-}}} + {\\mathrm{Fe}^{3{+}}} \\mathrel{\\xrightarrow{}} {\\mathrm{H}_{2}\\mathrm{O}\\mathrm{(l)}}",
            MhchemParser.toTex("SO4^2- + Fe^{3+} -> H2O(l)", "ce"),
        )
        assertEquals("{\\mathrm{A}} \\mathrel{\\xrightleftharpoons[{\\mathrm{T}}]{{\\mathrm{K}}}} {\\mathrm{B}}", MhchemParser.toTex("A <=>[K][T] B", "ce"))
        assertEquals("1.2\\cdot 10^{3}\\,\\mathrm{kJ}/\\mathrm{mol}", MhchemParser.toTex("1.2e3 kJ/mol", "pu"))
        // \ce in a formula: the species, the plus and the arrow as a relation.
        val nodes = parse("\\ce{2H2 + O2 -> 2H2O}")
        assertEquals(listOf("ordgroup", "bin", "ordgroup", "mclass", "ordgroup"), nodes.map { it.type })
        assertTrue((nodes[3] as MClassNode).body.single() is XArrowNode)
        assertTrue(error("\\ce{A ->[x B}").contains("Missing close bracket"))
        val groups = MhchemParser.findObserveGroups("\\frac{a}{b}c", "\\frac{", "", "", "}", "{", "", "", "}")!!
        assertEquals(listOf("a", "b"), groups.match)
        assertEquals("c", groups.remainder)
    }

    @Test
    fun errorsPointAtTheSource() {
        assertTrue(error("\\frac{1}{").contains("end of input"))
        val undefined = assertThrows(LatexParseException::class.java) { parse("x + \\nope") }
        assertEquals(4, undefined.position)
        assertTrue(error("a \\middle| b").contains("\\middle without preceding \\left"))
        assertTrue(error("x^1^2").contains("Double superscript"))
        assertTrue(error("a & b").contains("Expected 'EOF'"))
    }
}
