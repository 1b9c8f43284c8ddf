/*
 * The expander between the lexer and the parser (TeX's "gullet"): it keeps a stack of tokens still
 * to read, expands macros on it, and reads macro arguments, delimited or in braces. Definitions
 * live in [macros]; names the formula does not define come from the built-in table.
 */
package me.quanebex.bettertext.latex.parse

import me.quanebex.bettertext.latex.LatexParseException
import me.quanebex.bettertext.latex.functions.Registry
import me.quanebex.rikkahub.RouteActivityLambda22

/** The built-in macros as definitions, built once. */
internal val builtinDefinitions: Map<String, MacroDefinition> by lazy {
    all.mapValues { (_, handler) ->
        MacroDefinition.Function { context ->
            when (val result = handler(context)) {
                is MacroDefinition -> result
                else -> MacroDefinition.Text(result.toString())
            }
        }
    }
}

class MacroExpander(input: String, userMacros: Map<String, String> = emptyMap(), var mode: Mode = Mode.MATH) {
    var lexer = Lexer(input)
    val macros = Namespace(builtinDefinitions, userMacros.mapValues { MacroDefinition.Text(it.value) })
    /** Tokens still to read; the next one is last. */
    val stack = ArrayList<Token>()
    private var expansionCount = 0

    fun switchMode(newMode: Mode) {
        mode = newMode
    }

    fun beginGroup() = macros.beginGroup()

    fun endGroup() = macros.endGroup()

    fun endGroups() = macros.endGroups()

    /** The next token, left in place. */
    fun future(): Token {
        if (stack.isEmpty()) stack.add(lexer.lex())
        return stack.last()
    }

    fun popToken(): Token {
        future()
        return stack.removeAt(stack.size - 1)
    }

    fun pushToken(token: Token) {
        stack.add(token)
    }

    /** Pushes tokens given in stack order, so that the last of them is read first. */
    fun pushTokens(tokens: List<Token>) {
        stack.addAll(tokens)
    }

    fun consumeSpaces() {
        while (future().text == " ") stack.removeAt(stack.size - 1)
    }

    /**
     * Sets up the next argument to be parsed on its own: its tokens, then an EOF where it ends. An
     * optional argument in brackets gives null when there is none.
     */
    fun scanArgument(isOptional: Boolean): Token? {
        val arg: MacroArg
        val start: Token
        if (isOptional) {
            consumeSpaces()
            if (future().text != "[") return null
            start = popToken()
            arg = consumeArg(listOf("]"))
        } else {
            arg = consumeArg()
            start = arg.start
        }
        pushToken(Token("EOF", arg.end.loc))
        pushTokens(arg.stack)
        val from = start.loc?.symbol ?: -1
        return Token("", SourceLocation(from, arg.end.loc?.end ?: from))
    }

    /**
     * Reads one argument: a braced group (without its braces) or a single token, or, with [delims],
     * every token up to those delimiters at brace depth 0.
     */
    fun consumeArg(delims: List<String>? = null): MacroArg {
        val tokens = ArrayList<Token>()
        val isDelimited = !delims.isNullOrEmpty()
        if (!isDelimited) consumeSpaces()
        val start = future()
        var tok: Token
        var depth = 0
        var match = 0
        do {
            tok = popToken()
            tokens.add(tok)
            when (tok.text) {
                "{" -> ++depth
                "}" -> if (--depth == -1) throw LatexParseException("Extra }", tok)
                "EOF" -> throw LatexParseException(
                    "Unexpected end of input in a macro argument, expected '${if (isDelimited) delims!![match] else "}"}'",
                    tok,
                )
            }
            if (isDelimited) {
                if ((depth == 0 || (depth == 1 && delims!![match] == "{")) && tok.text == delims!![match]) {
                    ++match
                    if (match == delims.size) {
                        repeat(match) { tokens.removeAt(tokens.size - 1) }
                        break
                    }
                } else {
                    match = 0
                }
            }
        } while (depth != 0 || isDelimited)
        if (start.text == "{" && tokens.last().text == "}") {
            tokens.removeAt(tokens.size - 1)
            tokens.removeAt(0)
        }
        return MacroArg(tokens, start, tok)
    }

    /** Reads [numArgs] arguments, each in stack order, matching the delimiters of a \def. */
    fun consumeArgs(numArgs: Int, delimiters: List<List<String>>?): List<List<Token>> {
        if (delimiters != null) {
            if (delimiters.size != numArgs + 1) {
                throw LatexParseException("The length of delimiters doesn't match the number of args!")
            }
            for (delim in delimiters[0]) {
                val tok = popToken()
                if (delim != tok.text) throw LatexParseException("Use of the macro doesn't match its definition", tok)
            }
        }
        return (0 until numArgs).map { consumeArg(delimiters?.get(it + 1)).stack }
    }

    private fun countExpansion(amount: Int) {
        expansionCount += amount
        if (expansionCount > MAX_EXPAND) throw LatexParseException("Too many expansions: infinite loop or need to increase maxExpand setting")
    }

    /**
     * Expands the next token once, if it is a macro, putting its expansion back on the stack; the
     * number of tokens pushed, or null when the token was left as it is.
     */
    fun expandOnce(expandableOnly: Boolean = false): Int? {
        val topToken = popToken()
        val name = topToken.text
        val expansion = if (!topToken.noexpand) getExpansion(name) else null
        if (expansion == null || (expandableOnly && expansion.isImplicitCommand)) {
            if (expandableOnly && expansion == null && name.startsWith("\\") && !isDefined(name)) {
                throw LatexParseException("Undefined control sequence: $name", topToken)
            }
            pushToken(topToken)
            return null
        }
        countExpansion(1)
        var tokens = expansion.tokens
        val args = consumeArgs(expansion.numArgs, expansion.delimiters?.map { delims -> delims.map { it.text } })
        if (expansion.numArgs > 0) {
            val copy = tokens.toMutableList()
            var i = copy.size - 1
            while (i >= 0) {
                var tok = copy[i]
                if (tok.text == "#") {
                    if (i == 0) throw LatexParseException("Incomplete placeholder at end of macro body", tok)
                    tok = copy[--i]
                    if (tok.text == "#") {
                        copy.removeAt(i + 1)
                    } else if (tok.text.length == 1 && tok.text[0] in '1'..'9') {
                        copy.removeAt(i + 1)
                        copy.removeAt(i)
                        copy.addAll(i, args[tok.text.toInt() - 1])
                    } else {
                        throw LatexParseException("Not a valid argument number", tok)
                    }
                }
                i--
            }
            tokens = copy
        }
        pushTokens(tokens)
        return tokens.size
    }

    /** Expands the next token once and shows the token that then comes next. */
    fun expandAfterFuture(): Token {
        expandOnce()
        return future()
    }

    /** The next token after expanding every macro in front of it. */
    fun expandNextToken(): Token {
        while (true) {
            if (expandOnce() == null) {
                val token = stack.removeAt(stack.size - 1)
                if (token.treatAsRelax) token.text = "\\relax"
                return token
            }
        }
    }

    /** Fully expands [tokens] (stack order); the result is in reading order. */
    fun expandTokens(tokens: List<Token>): List<Token> {
        val output = ArrayList<Token>()
        val oldStackLength = stack.size
        pushTokens(tokens)
        while (stack.size > oldStackLength) {
            if (expandOnce(true) == null) {
                val token = stack.removeAt(stack.size - 1)
                if (token.treatAsRelax) {
                    token.noexpand = false
                    token.treatAsRelax = false
                }
                output.add(token)
            }
        }
        countExpansion(output.size)
        return output
    }

    /** The text a macro expands to, or null when [name] is not defined. */
    fun expandMacroAsText(name: String): String? =
        if (macros.has(name)) expandTokens(listOf(Token(name))).joinToString("", transform = RouteActivityLambda22(16) as (Token) -> CharSequence) else null

    private fun getExpansion(name: String): MacroDefinition.Expansion? {
        val definition = macros[name] ?: return null
        if (name.length == 1) {
            val catcode = lexer.catcodes[name]
            if (catcode != null && catcode != 13) return null
        }
        return when (val expansion = if (definition is MacroDefinition.Function) definition.handler(this) else definition) {
            is MacroDefinition.Text -> {
                var numArgs = 0
                if ('#' in expansion.body) {
                    val stripped = expansion.body.replace("##", "")
                    while (stripped.contains("#${numArgs + 1}")) ++numArgs
                }
                val bodyLexer = Lexer(expansion.body)
                val tokens = ArrayList<Token>()
                var tok = bodyLexer.lex()
                while (tok.text != "EOF") {
                    tokens.add(tok)
                    tok = bodyLexer.lex()
                }
                MacroDefinition.Expansion(tokens.asReversed(), numArgs)
            }
            is MacroDefinition.Expansion -> expansion
            is MacroDefinition.Function -> expansion.handler(this) as? MacroDefinition.Expansion
        }
    }

    fun isDefined(name: String): Boolean =
        macros.has(name) || name in Registry.functions || symbolOf(Mode.MATH, name) != null ||
            symbolOf(Mode.TEXT, name) != null

    fun isExpandable(name: String): Boolean {
        val macro = macros[name]
        return if (macro != null) {
            macro !is MacroDefinition.Expansion || !macro.isImplicitCommand
        } else {
            Registry.functions[name]?.primitive == false
        }
    }

    companion object {
        const val MAX_EXPAND = 1000
    }
}
