/*
 * The functions and environments of ordinary formulas: fractions, roots, text, fonts, operators,
 * spaces, styles, accents, colours, boxes, delimiters, arrows, line breaks and the array family.
 * Most handlers are the classes of CrHandler.kt; the small ones are lambdas here.
 */
package me.quanebex.bettertext.latex.functions

import me.quanebex.bettertext.latex.parse.GenFracNode
import me.quanebex.bettertext.latex.parse.InfixNode
import me.quanebex.bettertext.latex.parse.KernNode
import me.quanebex.bettertext.latex.parse.LineNode
import me.quanebex.bettertext.latex.parse.MClassNode
import me.quanebex.bettertext.latex.parse.OpNode
import me.quanebex.bettertext.latex.parse.OverUnderSetNode
import me.quanebex.bettertext.latex.parse.SizeNode
import me.quanebex.bettertext.latex.parse.SqrtNode
import me.quanebex.bettertext.latex.parse.SymbolParseNode
import me.quanebex.bettertext.latex.parse.TextGroupNode

private fun define(
    names: List<String>,
    numArgs: Int,
    handler: FunctionHandler,
    numOptionalArgs: Int = 0,
    argTypes: List<ArgType?>? = null,
    allowedInText: Boolean = false,
    allowedInArgument: Boolean = false,
    primitive: Boolean = false,
) = defineFunction(names, numArgs, numOptionalArgs, argTypes, allowedInText, true, allowedInArgument, primitive, false, handler)

/** Large operators drawn as one glyph; those with limits set their scripts above and below. */
private val symbolOperators = mapOf(
    "\\sum" to "∑", "\\prod" to "∏", "\\coprod" to "∐", "\\bigcup" to "⋃", "\\bigcap" to "⋂", "\\bigvee" to "⋁",
    "\\bigwedge" to "⋀", "\\bigoplus" to "⨁", "\\bigotimes" to "⨂", "\\bigodot" to "⨀", "\\bigsqcup" to "⨆",
    "\\biguplus" to "⨄", "\\int" to "∫", "\\iint" to "∬", "\\iiint" to "∭", "\\oint" to "∮", "\\smallint" to "∫",
)
private val integrals = setOf("\\int", "\\iint", "\\iiint", "\\oint", "\\smallint")
private val namedOperators = listOf(
    "arcsin", "arccos", "arctan", "arctg", "arcctg", "arg", "ch", "cos", "cosec", "cosh", "cot", "cotg", "coth",
    "csc", "ctg", "cth", "deg", "dim", "exp", "hom", "ker", "lg", "ln", "log", "sec", "sin", "sinh", "sh", "tan",
    "tanh", "tg", "th",
)
private val namedLimitOperators = listOf("det", "gcd", "inf", "lim", "liminf", "limsup", "max", "min", "Pr", "sup")

/** Widths of the spacing commands, in em. */
private val spaces = mapOf(
    "\\quad" to 1f, "\\qquad" to 2f, "\\," to 3f / 18, "\\thinspace" to 3f / 18, "\\:" to 4f / 18, "\\>" to 4f / 18,
    "\\medspace" to 4f / 18, "\\;" to 5f / 18, "\\thickspace" to 5f / 18, "\\!" to -3f / 18,
    "\\negthinspace" to -3f / 18, "\\negmedspace" to -4f / 18, "\\negthickspace" to -5f / 18, "\\enspace" to 0.5f,
    "\\ " to 0.333f, "\\space" to 0.333f, "\\nobreakspace" to 0.333f,
)

internal fun registerCore() {
    define(listOf("\\frac", "\\dfrac", "\\tfrac", "\\cfrac", "\\binom", "\\dbinom", "\\tbinom", "\\\\atopfrac"), 2,
        { context, args, _ ->
            val name = context.funcName
            val binom = name.endsWith("binom")
            val size = when (name) {
                "\\dfrac", "\\cfrac", "\\dbinom" -> "display"
                "\\tfrac", "\\tbinom" -> "text"
                else -> "auto"
            }
            GenFracNode(context.parser.mode, args[0], args[1], !binom && name != "\\\\atopfrac",
                if (binom) "(" else null, if (binom) ")" else null, size)
        })
    defineFunction(listOf("\\over", "\\choose", "\\atop"), 0, infix = true) { context, _, _ ->
        val replaceWith = when (context.funcName) {
            "\\choose" -> "\\binom"
            "\\atop" -> "\\\\atopfrac"
            else -> "\\frac"
        }
        InfixNode(context.parser.mode, replaceWith, context.token)
    }
    define(listOf("\\sqrt"), 1, { context, args, optArgs -> SqrtNode(context.parser.mode, args[0], optArgs[0]) },
        numOptionalArgs = 1)
    define(listOf("\\text", "\\textrm", "\\textsf", "\\texttt", "\\textnormal", "\\textbf", "\\textmd", "\\textit",
        "\\textup", "\\emph"), 1,
        { context, args, _ -> TextGroupNode(context.parser.mode, ordargument(args[0]), context.funcName) },
        argTypes = listOf(ArgType.TEXT), allowedInText = true, allowedInArgument = true)
    define(listOf("\\mathrm", "\\mathit", "\\mathbf", "\\mathnormal", "\\mathbb", "\\mathcal", "\\mathfrak",
        "\\mathscr", "\\mathsf", "\\mathtt", "\\Bbb", "\\bold", "\\frak"), 1, FontHandler(), allowedInArgument = true)
    define(listOf("\\boldsymbol", "\\bm"), 1, MClassHandler())
    define(listOf("\\mathord", "\\mathbin", "\\mathrel", "\\mathopen", "\\mathclose", "\\mathpunct", "\\mathinner"), 1,
        { context, args, _ -> MClassNode("m" + context.funcName.substring(5), ordargument(args[0]), context.parser.mode) },
        primitive = true)
    define(listOf("\\overset", "\\underset", "\\stackrel"), 2, { context, args, _ ->
        val mclass = if (context.funcName == "\\stackrel") "mrel" else args[1].binrelClass()
        val set = OverUnderSetNode(context.parser.mode, args[1], args[0], context.funcName != "\\underset")
        MClassNode(mclass, listOf(set), context.parser.mode)
    })
    define(symbolOperators.keys.toList(), 0, { context, _, _ ->
        OpNode(context.parser.mode, symbolOperators.getValue(context.funcName), true, context.funcName !in integrals)
    })
    define(namedOperators.map { "\\$it" } + namedLimitOperators.map { "\\$it" }, 0, { context, _, _ ->
        val name = context.funcName.substring(1)
        OpNode(context.parser.mode, name, false, name in namedLimitOperators)
    })
    define(listOf("\\operatorname"), 1, { context, args, _ ->
        val name = ordargument(args[0]).joinToString("") { (it as? SymbolParseNode)?.text ?: "" }
        OpNode(context.parser.mode, name, false, false)
    })
    define(spaces.keys.toList(), 0, { context, _, _ -> KernNode(context.parser.mode, spaces.getValue(context.funcName)) },
        allowedInText = true)
    define(listOf("\\hspace", "\\kern", "\\mkern", "\\hskip", "\\mskip"), 1,
        { context, args, _ -> KernNode(context.parser.mode, (args[0] as SizeNode).value) },
        argTypes = listOf(ArgType.SIZE), allowedInText = true, primitive = true)
    define(listOf("\\displaystyle", "\\textstyle", "\\scriptstyle", "\\scriptscriptstyle"), 0, { context, _, _ ->
        val body = context.parser.parseExpression(context.breakOnTokenText, true)
        StyleNode(context.parser.mode, StyleStr.valueOf(context.funcName.substring(1).removeSuffix("style")), body)
    }, allowedInText = true)
    define(listOf("\\acute", "\\grave", "\\ddot", "\\tilde", "\\bar", "\\breve", "\\check", "\\hat", "\\vec", "\\dot",
        "\\mathring", "\\widecheck", "\\widehat", "\\widetilde", "\\overrightarrow", "\\overleftarrow",
        "\\overleftrightarrow", "\\overgroup", "\\overbrace"), 1, AccentHandler())
    define(listOf("\\'", "\\`", "\\^", "\\~", "\\=", "\\u", "\\.", "\\\"", "\\r", "\\H", "\\v"), 1, TextAccentHandler(),
        allowedInText = true, primitive = true)
    define(listOf("\\underleftarrow", "\\underrightarrow", "\\underleftrightarrow", "\\undergroup", "\\utilde",
        "\\underbrace"), 1, TextUnderAccentHandler())
    define(listOf("\\overline", "\\underline"), 1,
        { context, args, _ -> LineNode(context.parser.mode, context.funcName == "\\overline", args[0]) },
        allowedInText = true)
    define(listOf("\\color"), 1, ColorHandler(), argTypes = listOf(ArgType.COLOR), allowedInText = true)
    define(listOf("\\textcolor"), 2, TextColorHandler(), argTypes = listOf(ArgType.COLOR, ArgType.ORIGINAL),
        allowedInText = true)
    define(listOf("\\colorbox"), 2, EnclonseHandler(), argTypes = listOf(ArgType.COLOR, ArgType.TEXT),
        allowedInText = true)
    define(listOf("\\fcolorbox"), 3, FColorBoxHandler(), argTypes = listOf(ArgType.COLOR, ArgType.COLOR, ArgType.TEXT),
        allowedInText = true)
    define(listOf("\\fbox"), 1, EnclonseBoxHandler(), argTypes = listOf(ArgType.HBOX), allowedInText = true)
    define(listOf("\\cancel", "\\bcancel", "\\xcancel", "\\sout", "\\phase"), 1, EnclosePhaseHandler())
    define(listOf("\\angl"), 1, EncloseAnglHandler(), argTypes = listOf(ArgType.HBOX))
    define(listOf("\\\\", "\\newline"), 0, CrHandler(), allowedInText = true)
    define(listOf("\\left"), 1, LeftRightHandler(), primitive = true)
    define(listOf("\\right"), 1, LeftRightRightHandler(), primitive = true)
    define(listOf("\\middle"), 1, DelimControlHandler(), primitive = true)
    define(delimiterSizes.keys.toList(), 1, DelimSizingHandler(), argTypes = listOf(ArgType.PRIMITIVE))
    define(listOf("\\begin", "\\end"), 1, BeginOrEndEnvironmentHandler(), argTypes = listOf(ArgType.TEXT))
    define(listOf("\\hline", "\\hdashline"), 0, ArrayOnlyHandler(), allowedInText = true, allowedInArgument = true)
    define(listOf("\\xrightarrow", "\\xleftarrow", "\\xleftrightarrow", "\\xRightarrow", "\\xLeftarrow",
        "\\xLeftrightarrow", "\\xrightleftharpoons", "\\xleftrightharpoons", "\\xmapsto", "\\xlongequal"), 1,
        XArrowHandler(), numOptionalArgs = 1)
}

internal fun registerEnvironments() {
    defineEnvironment(listOf("array", "darray"), 1, ArrayHandler())
    defineEnvironment(listOf("aligned", "align", "align*", "split"), 0, AlignedHandler())
    defineEnvironment(listOf("alignat", "alignat*", "alignedat"), 1, AlignedHandler())
    defineEnvironment(listOf("cases", "dcases", "rcases", "drcases"), 0, CasesHandler())
    defineEnvironment(listOf("smallmatrix"), 0, SmallMatrixHandler())
    defineEnvironment(listOf("gather", "gather*", "gathered"), 0, GatherHandler())
    defineEnvironment(listOf("equation", "equation*"), 0, EqnHandler())
    defineEnvironment(listOf("subarray"), 1, SubArrayHandler())
}
