/*
 * The functions and environments a formula may call, with how their arguments are read, and the
 * helpers that their handlers share: the context a handler gets, argument normalization, delimiter
 * checks, and the tables of accents, delimiter sizes and font aliases. Handlers come in two forms:
 * classes (FunctionHandler, EnvHandler) and lambdas given to defineFunction; both end in the same
 * registry.
 */
package me.quanebex.bettertext.latex.functions

import kotlin.reflect.KClass
import me.quanebex.bettertext.latex.LatexParseException
import me.quanebex.bettertext.latex.layout.Box
import me.quanebex.bettertext.latex.layout.LayoutStyle
import me.quanebex.bettertext.latex.parse.OrdGroupNode
import me.quanebex.bettertext.latex.parse.ParseNode
import me.quanebex.bettertext.latex.parse.Parser
import me.quanebex.bettertext.latex.parse.SymbolParseNode
import me.quanebex.bettertext.latex.parse.Token

typealias Mode = me.quanebex.bettertext.latex.parse.Mode
typealias AnyParseNode = ParseNode
typealias FuncContext = FunctionContext
typealias ParseError = LatexParseException
typealias TextNode = me.quanebex.bettertext.latex.parse.TextNode
typealias StyleNode = me.quanebex.bettertext.latex.parse.StyleNode
typealias StyleStr = me.quanebex.bettertext.latex.parse.StyleStr
typealias ProtocolNode = me.quanebex.bettertext.latex.parse.ProtocolNode
typealias OrdArgument = me.quanebex.bettertext.latex.parse.OrdArgument

/** How an argument is read. */
enum class ArgType { COLOR, SIZE, URL, RAW, ORIGINAL, HBOX, PRIMITIVE, MATH, TEXT }

/** What a function handler sees: its name, the parser, the token that called it. */
class FunctionContext(
    val funcName: String,
    val parser: Parser,
    val token: Token?,
    val breakOnTokenText: String?,
    val allowedInText: Boolean,
)

class EnvContext(val mode: Mode, val envName: String, val parser: Parser)

fun interface FunctionHandler {
    operator fun invoke(context: FunctionContext, args: List<ParseNode>, optArgs: List<ParseNode?>): ParseNode?
}

fun interface EnvHandler {
    operator fun invoke(context: EnvContext, args: List<ParseNode>, optArgs: List<ParseNode?>): ParseNode
}

class FunctionSpec(
    val numArgs: Int,
    val numOptionalArgs: Int,
    val argTypes: List<ArgType?>?,
    val allowedInText: Boolean,
    val allowedInMath: Boolean,
    val allowedInArgument: Boolean,
    val primitive: Boolean,
    val infix: Boolean,
    val handler: FunctionHandler,
)

class EnvSpec(val numArgs: Int, val handler: EnvHandler)

object Registry {
    val functions = HashMap<String, FunctionSpec>()
    val environments = HashMap<String, EnvSpec>()
    /** Builders of boxes for node types, keyed by the node's class. */
    val htmlBuilders = HashMap<KClass<out ParseNode>, (ParseNode, LayoutStyle) -> Box>()

    init {
        registerCore()
        registerMisc()
        registerEnvironments()
    }
}

fun defineFunction(
    names: List<String>,
    numArgs: Int,
    numOptionalArgs: Int = 0,
    argTypes: List<ArgType?>? = null,
    allowedInText: Boolean = false,
    allowedInMath: Boolean = true,
    allowedInArgument: Boolean = false,
    primitive: Boolean = false,
    infix: Boolean = false,
    handler: (FuncContext, List<AnyParseNode?>, List<AnyParseNode?>?) -> AnyParseNode?,
) = defineFunction(
    names, numArgs, numOptionalArgs, argTypes, allowedInText, allowedInMath, allowedInArgument, primitive, infix,
    FunctionHandler { context, args, optArgs -> handler(context, args, optArgs) },
)

fun defineFunction(
    names: List<String>,
    numArgs: Int,
    numOptionalArgs: Int,
    argTypes: List<ArgType?>?,
    allowedInText: Boolean,
    allowedInMath: Boolean,
    allowedInArgument: Boolean,
    primitive: Boolean,
    infix: Boolean,
    handler: FunctionHandler,
) {
    val spec = FunctionSpec(
        numArgs, numOptionalArgs, argTypes, allowedInText, allowedInMath, allowedInArgument, primitive, infix, handler,
    )
    names.forEach { Registry.functions[it] = spec }
}

fun defineEnvironment(names: List<String>, numArgs: Int, handler: EnvHandler) {
    names.forEach { Registry.environments[it] = EnvSpec(numArgs, handler) }
}

/** Parses the function that the next token names, as the parser would at that point. */
fun parseFunction(parser: Parser): ParseNode? = parser.parseFunction(null, null)

/** The nodes of an argument: a group's body, or the node alone. */
fun ordargument(node: ParseNode): List<ParseNode> = when (node) {
    is OrdGroupNode -> node.body
    is OrdArgument -> node.value
    else -> listOf(node)
}

fun ParseNode.ordArgument(): List<ParseNode> = ordargument(this)

inline fun <R : Any> ParseNode.mapNotNull(transform: (ParseNode) -> R?): List<R> = ordargument(this).mapNotNull(transform)

/** A group of one node stands for that node. */
fun ParseNode.normalizeArgument(): ParseNode =
    if (this is OrdGroupNode && body.size == 1) body[0] else this

/** The delimiter this node names, if it is one that \left, \right, \middle and \big accept. */
fun ParseNode.checkDelimiter(context: FunctionContext): SymbolParseNode {
    val symbol = this as? SymbolParseNode
        ?: throw LatexParseException("Invalid delimiter type '$type'", loc?.symbol ?: -1)
    if (symbol.text in delimiters) return symbol
    throw LatexParseException("Invalid delimiter '${symbol.text}' after '${context.funcName}'", symbol.loc?.symbol ?: -1)
}

/** "mbin" or "mrel" when the argument starts with a binary operator or relation, else "mord". */
fun ParseNode.binrelClass(): String {
    val atom = if (this is OrdGroupNode && body.isNotEmpty()) body[0] else this
    return if (atom is SymbolParseNode && (atom.family == "bin" || atom.family == "rel")) "m" + atom.family else "mord"
}

/** Whether the node is a single character, possibly inside a group of one. */
fun ParseNode.isCharacterBox(): Boolean {
    val base = normalizeArgument()
    return base is SymbolParseNode
}

/** The characters of a group joined (or only checked, without [join]); anything else fails with [hint]. */
fun OrdGroupNode.envCharacterGroup(hint: String, join: Boolean): String {
    val name = StringBuilder()
    for (node in body) {
        val text = (node as? SymbolParseNode)?.text ?: throw LatexParseException(hint, node.loc?.symbol ?: -1)
        if (join) name.append(text)
    }
    return name.toString()
}

/** The delimiters that can grow. */
val delimiters = setOf(
    "(", "\\lparen", ")", "\\rparen", "[", "\\lbrack", "]", "\\rbrack", "{", "\\{", "\\lbrace", "}", "\\}",
    "\\rbrace", "⌊", "\\lfloor", "⌋", "\\rfloor", "⌈", "\\lceil", "⌉", "\\rceil", "<", ">", "⟨", "\\langle",
    "⟩", "\\rangle", "/", "\\backslash", "\\", "|", "\\vert", "‖", "\\|", "\\Vert", "↑", "\\uparrow", "⇑",
    "\\Uparrow", "↓", "\\downarrow", "⇓", "\\Downarrow", "↕", "\\updownarrow", "⟮", "\\lgroup", "⟯", "\\rgroup",
    ".",
)

/** Accents that keep their width whatever they stand over. */
val nonStretchyAccents = setOf(
    "\\acute", "\\grave", "\\ddot", "\\tilde", "\\bar", "\\breve", "\\check", "\\hat", "\\vec", "\\dot", "\\mathring",
)

val gatherEnvironments = setOf("gather", "gather*")

class DelimSize(val mclass: String, val size: Int)

val delimiterSizes = mapOf(
    "\\bigl" to DelimSize("mopen", 1), "\\Bigl" to DelimSize("mopen", 2),
    "\\biggl" to DelimSize("mopen", 3), "\\Biggl" to DelimSize("mopen", 4),
    "\\bigr" to DelimSize("mclose", 1), "\\Bigr" to DelimSize("mclose", 2),
    "\\biggr" to DelimSize("mclose", 3), "\\Biggr" to DelimSize("mclose", 4),
    "\\bigm" to DelimSize("mrel", 1), "\\Bigm" to DelimSize("mrel", 2),
    "\\biggm" to DelimSize("mrel", 3), "\\Biggm" to DelimSize("mrel", 4),
    "\\big" to DelimSize("mord", 1), "\\Big" to DelimSize("mord", 2),
    "\\bigg" to DelimSize("mord", 3), "\\Bigg" to DelimSize("mord", 4),
)

val fontAliases = mapOf("\\Bbb" to "\\mathbb", "\\bold" to "\\mathbf", "\\frak" to "\\mathfrak", "\\bm" to "\\boldsymbol")
