/*
 * Reads a formula into a parse tree, as TeX's "stomach" does: it takes expanded tokens from the
 * gullet and builds groups, symbols, scripts and function calls. Functions and environments are
 * looked up in the registry (latex.functions), which calls back into the parser for their
 * arguments. Errors are LatexParseExceptions that point at the source.
 */
package me.quanebex.bettertext.latex.parse

import me.quanebex.bettertext.latex.LatexParseException
import me.quanebex.bettertext.latex.functions.ArgType
import me.quanebex.bettertext.latex.functions.FunctionContext
import me.quanebex.bettertext.latex.functions.Registry

/** What a function leaves that only changed the parser's state (a definition, \relax). */
object InternalNode : ParseNode() {
    override val type get() = "internal"
    override val mode get() = Mode.MATH
}

/** What \over and its relatives leave in a group before the group is split around them. */
class InfixNode(override val mode: Mode, val replaceWith: String, val token: Token?) : ParseNode() {
    override val type get() = "infix"
}

class Parser(input: String, macros: Map<String, String> = emptyMap(), val displayMode: Boolean = false) {
    var mode = Mode.MATH
    val gullet = MacroExpander(input, macros, mode)
    /** How many \left groups are open around the current point. */
    var leftrightDepth = 0
    /** The token fetched and not yet consumed. */
    var nextToken: Token? = null

    fun expect(text: String, consume: Boolean = true) {
        if (fetch().text != text) throw LatexParseException("Expected '$text', got '${fetch().text}'", fetch())
        if (consume) consume()
    }

    fun consume() {
        nextToken = null
    }

    fun fetch(): Token = nextToken ?: gullet.expandNextToken().also { nextToken = it }

    fun switchMode(newMode: Mode) {
        mode = newMode
        gullet.switchMode(newMode)
    }

    /** The whole formula. */
    fun parse(): List<ParseNode> {
        gullet.beginGroup()
        try {
            val parse = parseExpression(null, false)
            expect("EOF")
            gullet.endGroup()
            return parse
        } finally {
            gullet.endGroups()
        }
    }

    /**
     * A list of atoms up to the end of the group, [breakOnTokenText], or (with [breakOnInfix]) an
     * infix operator.
     */
    fun parseExpression(breakOnTokenText: String?, breakOnInfix: Boolean): List<ParseNode> {
        val body = ArrayList<ParseNode>()
        while (true) {
            if (mode == Mode.MATH) consumeSpaces()
            val lex = fetch()
            if (lex.text in END_OF_EXPRESSION) break
            if (breakOnTokenText != null && lex.text == breakOnTokenText) break
            if (breakOnInfix && Registry.functions[lex.text]?.infix == true) break
            val atom = parseAtom(breakOnTokenText) ?: break
            if (atom !== InternalNode) body.add(atom)
        }
        return handleInfixNodes(body)
    }

    private fun handleInfixNodes(body: List<ParseNode>): List<ParseNode> {
        var overIndex = -1
        var funcName: String? = null
        for ((i, node) in body.withIndex()) {
            if (node is InfixNode) {
                if (overIndex != -1) throw LatexParseException("only one infix operator per group", node.token)
                overIndex = i
                funcName = node.replaceWith
            }
        }
        if (overIndex == -1 || funcName == null) return body
        fun group(nodes: List<ParseNode>) =
            nodes.singleOrNull() as? OrdGroupNode ?: OrdGroupNode(mode, nodes)
        val numer = group(body.subList(0, overIndex))
        val denom = group(body.subList(overIndex + 1, body.size))
        return listOfNotNull(callFunction(funcName, listOf(numer, denom), emptyList(), null, null))
    }

    private fun handleSupSubscript(name: String): ParseNode {
        val symbolToken = fetch()
        consume()
        consumeSpaces()
        var group: ParseNode?
        do {
            group = parseGroup(name, null)
        } while (group === InternalNode)
        return group ?: throw LatexParseException("Expected group after '${symbolToken.text}'", symbolToken)
    }

    /** A group with the scripts that follow it. */
    private fun parseAtom(breakOnTokenText: String?): ParseNode? {
        var base = parseGroup("atom", breakOnTokenText)
        if (base === InternalNode || mode == Mode.TEXT) return base
        var superscript: ParseNode? = null
        var subscript: ParseNode? = null
        while (true) {
            consumeSpaces()
            val lex = fetch()
            when (lex.text) {
                "\\limits", "\\nolimits" -> {
                    val op = base as? OpNode ?: throw LatexParseException("Limit controls must follow a math operator", lex)
                    base = OpNode(op.mode, op.name, op.symbol, lex.text == "\\limits", true)
                    consume()
                }
                "^" -> {
                    if (superscript != null) throw LatexParseException("Double superscript", lex)
                    superscript = handleSupSubscript("superscript")
                }
                "_" -> {
                    if (subscript != null) throw LatexParseException("Double subscript", lex)
                    subscript = handleSupSubscript("subscript")
                }
                "'" -> {
                    if (superscript != null) throw LatexParseException("Double superscript", lex)
                    val primes = ArrayList<ParseNode>()
                    while (fetch().text == "'") {
                        primes.add(TextNode("′", mode))
                        consume()
                    }
                    if (fetch().text == "^") primes.add(handleSupSubscript("superscript"))
                    superscript = OrdGroupNode(mode, primes)
                }
                else -> break
            }
        }
        return if (superscript != null || subscript != null) SupSubNode(mode, base, superscript, subscript) else base
    }

    /** A function call, if the next token names a function. */
    fun parseFunction(breakOnTokenText: String?, name: String?): ParseNode? {
        val token = fetch()
        val func = token.text
        val funcData = Registry.functions[func] ?: return null
        consume()
        if (name != null && name != "atom" && !funcData.allowedInArgument) {
            throw LatexParseException("Got function '$func' with no arguments as $name", token)
        } else if (mode == Mode.TEXT && !funcData.allowedInText) {
            throw LatexParseException("Can't use function '$func' in text mode", token)
        } else if (mode == Mode.MATH && !funcData.allowedInMath) {
            throw LatexParseException("Can't use function '$func' in math mode", token)
        }
        val (args, optArgs) = parseArguments(
            func, funcData.numArgs, funcData.numOptionalArgs, funcData.argTypes, funcData.primitive, func == "\\sqrt",
        )
        return callFunction(func, args, optArgs, token, breakOnTokenText)
    }

    fun callFunction(
        name: String,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>,
        token: Token?,
        breakOnTokenText: String?,
    ): ParseNode? {
        val func = Registry.functions[name] ?: throw LatexParseException("No function handler for $name", token)
        val context = FunctionContext(name, this, token, breakOnTokenText, func.allowedInText)
        return func.handler(context, args, optArgs)
    }

    /**
     * The arguments of [func]: the optional ones first (null where absent), then the required
     * ones, each read as its [argTypes] entry says.
     */
    fun parseArguments(
        func: String,
        numArgs: Int,
        numOptionalArgs: Int,
        argTypes: List<ArgType?>?,
        primitive: Boolean,
        isSqrt: Boolean,
    ): Pair<List<ParseNode>, List<ParseNode?>> {
        val args = ArrayList<ParseNode>()
        val optArgs = ArrayList<ParseNode?>()
        for (i in 0 until numArgs + numOptionalArgs) {
            var argType = argTypes?.getOrNull(i)
            val isOptional = i < numOptionalArgs
            if ((primitive && argType == null) || (isSqrt && i == 1 && optArgs[0] == null)) argType = ArgType.PRIMITIVE
            val arg = parseGroupOfType("argument to '$func'", argType, isOptional)
            if (isOptional) {
                optArgs.add(arg)
            } else {
                args.add(arg ?: throw LatexParseException("Null argument to '$func'", fetch()))
            }
        }
        return args to optArgs
    }

    private fun parseGroupOfType(name: String, type: ArgType?, optional: Boolean): ParseNode? = when (type) {
        ArgType.COLOR -> parseColorGroup(optional)
        ArgType.SIZE -> parseSizeGroup(optional)
        ArgType.URL -> parseUrlGroup(optional)
        ArgType.MATH -> parseArgumentGroup(optional, Mode.MATH)
        ArgType.TEXT -> parseArgumentGroup(optional, Mode.TEXT)
        ArgType.HBOX -> parseArgumentGroup(optional, Mode.TEXT)?.let { StyleNode(it.mode, StyleStr.text, listOf(it)) }
        ArgType.RAW -> parseStringGroup(optional)?.let { TextNode(it.text, Mode.TEXT) }
        ArgType.PRIMITIVE -> {
            if (optional) throw LatexParseException("A primitive argument cannot be optional")
            parseGroup(name, null) ?: throw LatexParseException("Expected group as $name", fetch())
        }
        ArgType.ORIGINAL, null -> parseArgumentGroup(optional, null)
    }

    fun consumeSpaces() {
        while (fetch().text == " ") consume()
    }

    /** The tokens of the next argument joined into one string, unexpanded meanings aside. */
    private fun parseStringGroup(optional: Boolean): Token? {
        val argToken = gullet.scanArgument(optional) ?: return null
        val str = StringBuilder()
        while (true) {
            val next = fetch()
            if (next.text == "EOF") break
            str.append(next.text)
            consume()
        }
        consume()
        argToken.text = str.toString()
        return argToken
    }

    private fun parseColorGroup(optional: Boolean): ColorTokenNode? {
        val res = parseStringGroup(optional) ?: return null
        val match = COLOR_REGEX.matchEntire(res.text) ?: throw LatexParseException("Invalid color: '${res.text}'", res)
        var color = match.value
        if (Regex("[0-9a-fA-F]{6}").matches(color)) color = "#$color"
        return ColorTokenNode(mode, color)
    }

    fun parseSizeGroup(optional: Boolean): SizeNode? {
        gullet.consumeSpaces()
        val res = if (!optional && gullet.future().text != "{") {
            parseRegexGroup(Regex("^[-+]? *(?:$|\\d+|\\d+\\.\\d*|\\.\\d*) *[a-z]{0,2} *$"), "size")
        } else {
            parseStringGroup(optional)
        } ?: return null
        var isBlank = false
        if (!optional && res.text.isEmpty()) {
            res.text = "0pt"
            isBlank = true
        }
        val match = Regex("([-+]?) *(\\d+(?:\\.\\d*)?|\\.\\d+) *([a-z]{2})").find(res.text)
            ?: throw LatexParseException("Invalid size: '${res.text}'", res)
        val number = (match.groupValues[1] + match.groupValues[2]).toFloat()
        val unit = UNITS[match.groupValues[3]] ?: throw LatexParseException("Invalid unit: '${match.groupValues[3]}'", res)
        return SizeNode(mode, number * unit, isBlank)
    }

    private fun parseRegexGroup(regex: Regex, modeName: String): Token {
        val firstToken = fetch()
        var lastToken = firstToken
        val str = StringBuilder()
        while (true) {
            val next = fetch()
            if (next.text == "EOF" || !regex.containsMatchIn(str.toString() + next.text)) break
            lastToken = next
            str.append(next.text)
            consume()
        }
        if (str.isEmpty()) throw LatexParseException("Invalid $modeName: '${firstToken.text}'", firstToken)
        return Token(str.toString(), lastToken.loc)
    }

    private fun parseUrlGroup(optional: Boolean): ProtocolNode? {
        gullet.lexer.catcodes["%"] = 13
        gullet.lexer.catcodes["~"] = 12
        val res = parseStringGroup(optional)
        gullet.lexer.catcodes["%"] = 14
        gullet.lexer.catcodes["~"] = 13
        if (res == null) return null
        val url = res.text.replace(Regex("\\\\([#$%&~_^{}])"), "$1")
        return ProtocolNode(url, url, mode)
    }

    /** The next argument parsed on its own, in [mode] if given. */
    private fun parseArgumentGroup(optional: Boolean, mode: Mode?): OrdGroupNode? {
        val argToken = gullet.scanArgument(optional) ?: return null
        val outerMode = this.mode
        if (mode != null) switchMode(mode)
        gullet.beginGroup()
        val expression = parseExpression("EOF", false)
        expect("EOF")
        gullet.endGroup()
        val result = OrdGroupNode(this.mode, expression, argToken.loc)
        if (mode != null) switchMode(outerMode)
        return result
    }

    /** A braced group, a function call or a symbol. */
    fun parseGroup(name: String?, breakOnTokenText: String?): ParseNode? {
        val firstToken = fetch()
        val text = firstToken.text
        if (text == "{" || text == "\\begingroup") {
            consume()
            val groupEnd = if (text == "{") "}" else "\\endgroup"
            gullet.beginGroup()
            val expression = parseExpression(groupEnd, false)
            val lastToken = fetch()
            expect(groupEnd)
            gullet.endGroup()
            val loc = SourceLocation(firstToken.loc?.symbol ?: -1, lastToken.loc?.end ?: -1)
            return OrdGroupNode(mode, expression, loc, text == "\\begingroup")
        }
        if (text in Registry.functions) return parseFunction(breakOnTokenText, name) ?: InternalNode
        val result = parseSymbol()
        if (result == null && text.startsWith("\\")) {
            throw LatexParseException("Undefined control sequence: $text", firstToken)
        }
        return result
    }

    private fun parseSymbol(): ParseNode? {
        val nucleus = fetch()
        val text = nucleus.text
        VERB_REGEX.matchEntire(text)?.let { match ->
            consume()
            val star = match.groupValues[1] == "*"
            return VerbNode(match.groupValues[3], star, Mode.TEXT)
        }
        val symbol = symbolOf(mode, text)
        val node = when {
            symbol?.group == "textord" -> TextNode(symbol.replace, mode, nucleus.loc)
            symbol != null -> SymbolParseNode(mode, symbol.replace, symbol.group, nucleus.loc)
            text.isNotEmpty() && text[0].code >= 0x80 ->
                if (mode == Mode.MATH && text[0].isLetter()) SymbolParseNode(mode, text, "mathord", nucleus.loc) else TextNode(text, mode, nucleus.loc)
            else -> return null
        }
        consume()
        return node
    }

    companion object {
        val END_OF_EXPRESSION = setOf("}", "\\endgroup", "\\end", "\\right", "&")
        private val COLOR_REGEX = Regex("#[a-fA-F0-9]{3,4}|#[a-fA-F0-9]{6}|#[a-fA-F0-9]{8}|[a-fA-F0-9]{6}|[a-zA-Z]+")
        private val VERB_REGEX = Regex("\\\\verb(\\*?)([^a-zA-Z*]|(?<=\\*)[\\s\\S])([\\s\\S]*)\\2")

        /** The length of one unit in em. */
        val UNITS = mapOf(
            "em" to 1f, "ex" to 0.431f, "mu" to 1f / 18f, "pt" to 0.1f, "mm" to 0.2845f, "cm" to 2.845f,
            "in" to 7.227f, "bp" to 0.1004f, "pc" to 1.2f, "dd" to 0.107f, "cc" to 1.284f, "sp" to 0.1f / 65536f,
            "px" to 0.1f,
        )
    }
}
