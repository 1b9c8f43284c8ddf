/*
 * Registers text-mode commands and macro-definition commands with the function registry. Each
 * defineFunction call pairs command names and argument rules with a handler. The handler turns the
 * parsed arguments into a parse node, or returns null when the command only changes parser state.
 * Node types also get an entry in Registry.htmlBuilders keyed by their class. The macro commands
 * work directly on the parser's gullet: they pop and push raw tokens and store MacroDefinition
 * values in gullet.macros. \let and \futurelet share letCommand for that storing step.
 */
package me.quanebex.bettertext.latex.functions

import me.quanebex.bettertext.latex.parse.HBoxNode
import me.quanebex.bettertext.latex.parse.HrefNode
import me.quanebex.bettertext.latex.parse.HtmlMathmlNode
import me.quanebex.bettertext.latex.parse.HtmlNode
import me.quanebex.bettertext.latex.parse.MacroDefinition
import me.quanebex.bettertext.latex.parse.Parser
import me.quanebex.bettertext.latex.parse.PmbNode
import me.quanebex.bettertext.latex.parse.ReflectBoxNode
import me.quanebex.bettertext.latex.parse.Token
import me.quanebex.bettertext.latex.parse.VerbNode

// --- Regexes and prefix mapping used by the macro commands ---
val whitespace = Regex("\\s+")
val leadingInt = Regex("^\\s*[+-]?\\d+")
/**
 * Maps the token that may follow a \global or \\globallong prefix to the command that replaces it.
 * Its keys are also the only tokens a prefix accepts. For example \global\def becomes \gdef, and
 * \global\let becomes \\globallet.
 */
val globalMap = mapOf(
    "\\global" to "\\global",
    "\\long" to "\\\\globallong",
    "\\\\globallong" to "\\\\globallong",
    "\\def" to "\\gdef",
    "\\gdef" to "\\gdef",
    "\\edef" to "\\xdef",
    "\\xdef" to "\\xdef",
    "\\let" to "\\\\globallet",
    "\\futurelet" to "\\\\globalfuture",
)
/**
 * Matches a lone backslash, brace, $, &, #, ^ or _, or the EOF marker. None of these can be a
 * macro name for \def.
 */
val notControlSequence = Regex("^(?:[\\\\{}$&#^_]|EOF)$")
/**
 * A parameter number after # must be a single digit from 1 to 9.
 */
val argNumber = Regex("^[1-9]$")

/**
 * Binds name to whatever token currently means. An existing macro definition is reused as is;
 * otherwise a zero-argument expansion of the token itself is created.
 */
fun letCommand(
    parser: Parser,
    name: String,
    token: Token,
    global: Boolean,
) {
    val gullet = parser.gullet
    // When token is already a macro, name receives that same definition object from the table.
    var tok: MacroDefinition? = gullet.macros[token.text]
    if (tok == null) {
        // The token is marked noexpand before it is wrapped. When the expansion of name yields it,
        // it is then taken as is rather than expanded again.
        token.noexpand = true
        // isImplicitCommand is true when the gullet does not treat the token's text as expandable.
        tok = MacroDefinition.Expansion(
            listOf(token),
            numArgs = 0,
            isImplicitCommand = !gullet.isExpandable(token.text),
        )
    }
    // The global flag is passed through unchanged and decides the scope in which name is stored.
    gullet.macros.set(tok, name, global)
}

/**
 * Each block below registers one command group. Handlers receive the context (function name,
 * parser), the parsed args and the optional args.
 */
fun registerMisc() {
    // --- \verb ---
    defineFunction(
        names = listOf("\\verb"),
        numArgs = 0,
        allowedInText = true,
        handler = { context, args, optArgs ->
            throw ParseError(
                "`\\verb*` and `\\verb` can only form a command object in text mode",
            )
        },
    )
    // \verb never yields a node here because its handler always throws. This entry keys the
    // renderer for VerbNode by class.
    Registry.htmlBuilders[VerbNode::class] = { _, _ ->
        TODO()
    }

    // --- \hbox ---
    defineFunction(
        names = listOf("\\hbox"),
        numArgs = 1,
        argTypes = listOf<ArgType?>(ArgType.TEXT),
        allowedInText = true,
        primitive = true,
        handler = { context, args, optArgs ->
            HBoxNode(body = args[0]!!)
        },
    )
    // \hbox passes its TEXT-mode argument through as the body without ordargument flattening.
    Registry.htmlBuilders[HBoxNode::class] = { _, _ ->
        TODO()
    }

    // --- \pmb ---
    defineFunction(
        names = listOf("\\pmb"),
        numArgs = 1,
        allowedInText = true,
        handler = { context, args, optArgs ->
            PmbNode(mclass = "", body = ordargument(args[0]!!))
        },
    )
    // \pmb wraps its flattened argument with an empty mclass, and its node is rendered through
    // this entry.
    Registry.htmlBuilders[PmbNode::class] = { _, _ ->
        TODO()
    }

    // --- \href / \url ---
    defineFunction(
        names = listOf("\\href"),
        numArgs = 2,
        argTypes = listOf(ArgType.URL, ArgType.ORIGINAL),
        allowedInText = true,
        handler = { context, args, optArgs ->
            val body = args[1]!!.mapNotNull {
                // When the context does not allow text, verb nodes and single-space text nodes are
                // dropped from the link body. mapNotNull removes the resulting nulls; otherwise
                // every node is kept.
                if (!context.allowedInText && (it.type == "verb" || (it is TextNode) && it.text == " ")) {
                    null
                } else {
                    it
                }
            }
            HrefNode(
                href = (args[0] as ProtocolNode).href,
                body = body,
            )
        },
    )
    defineFunction(
        names = listOf("\\url"),
        numArgs = 1,
        argTypes = listOf(ArgType.URL),
        allowedInText = true,
        handler = { context, args, optArgs ->
            HrefNode(
                href = (args[0] as ProtocolNode).href,
                body = (args[0] as ProtocolNode).value.replace(whitespace, "").map {
                    TextNode(text = it.toString())
                },
            )
        },
    )
    Registry.htmlBuilders[HrefNode::class] = { _, _ ->
        TODO()
    }

    // --- \htmlClass, \htmlId, \htmlStyle, \htmlData ---
    defineFunction(
        names = listOf("\\htmlClass", "\\htmlId", "\\htmlStyle", "\\htmlData"),
        numArgs = 2,
        argTypes = listOf(ArgType.RAW, ArgType.ORIGINAL),
        allowedInText = true,
        handler = { context, args, optArgs ->
            val tool = (args[0] as TextNode).text.trim()
            val body = args[1]!!
            val type = "enclose"
            val attributes = mutableMapOf<String, String>()
            when (context.funcName) {
                "\\htmlClass" -> {
                    // Each command in this group fills one attribute from the trimmed raw first
                    // argument, except \htmlData, which may fill several.
                    attributes["class"] = tool
                }
                "\\htmlId" -> {
                    attributes["id"] = tool
                }
                "\\htmlStyle" -> {
                    attributes["style"] = tool
                }
                "\\htmlData" -> {
                    // \htmlData takes comma-separated key=value pairs. "foo=1, bar = x" yields
                    // data-foo=1 and data-bar=x after trimming.
                    val keyValuePairs = tool.split(",")
                    for (pair in keyValuePairs) {
                        val keyVal = pair.split("=")
                        // A pair with no = or with more than one = splits to a size other than 2
                        // and fails the whole command. An empty argument gives one empty pair and
                        // fails too.
                        if (keyVal.size != 2) {
                            throw ParseError("Error parsing key-value for \\htmlData")
                        }
                        // A repeated key overwrites the earlier value, since attributes is a map.
                        attributes["data-" + keyVal[0].trim()] = keyVal[1].trim()
                    }
                }
            }
            HtmlNode(
                mode = context.parser.mode,
                type = type,
                attributes = attributes,
                body = ordargument(body),
            )
        },
    )
    // All four commands share HtmlNode with type "enclose" and the parser's mode at the time the
    // handler runs.
    Registry.htmlBuilders[HtmlNode::class] = { _, _ ->
        TODO()
    }

    // --- \html@mathml ---
    defineFunction(
        names = listOf("\\html@mathml"),
        numArgs = 2,
        allowedInArgument = true,
        allowedInText = true,
        handler = { context, args, optArgs ->
            HtmlMathmlNode(
                html = ordargument(args[0]!!),
                mathml = ordargument(args[1]!!),
            )
        },
    )
    // \html@mathml keeps both flattened argument bodies in one node; neither is dropped at parse
    // time.
    Registry.htmlBuilders[HtmlMathmlNode::class] = { _, _ ->
        TODO()
    }

    // --- \@char ---
    defineFunction(
        names = listOf("\\@char"),
        numArgs = 1,
        allowedInText = true,
        handler = { context, args, optArgs ->
            val arg = ordargument(args[0]!!).joinToString("") { (it as? TextNode)?.text ?: "" }
            val match = leadingInt.find(arg)
            if (match == null) {
                // Nodes other than text characters add nothing, so an argument without leading
                // digits fails here.
                throw ParseError("\\@char has non-numeric argument $arg")
            }
            var number = (match.value.trim()).toIntOrNull()
                ?: throw ParseError("\\@char with invalid number ${match.value.trim()}")
            if (number < 0) {
                // Zero is accepted. The number is converted as a code point, so 65 gives the
                // one-character string "A".
                throw ParseError("\\@char with negative number");
            }
            if (!Character.isValidCodePoint(number)) {
                throw ParseError("\\@char with invalid code point $number")
            }
            val text = String(Character.toChars(number))
            TextNode(text = text, mode = context.parser.mode)
        },
    )

    // --- \relax ---
    defineFunction(
        names = listOf("\\relax"),
        numArgs = 0,
        allowedInArgument = true,
        allowedInText = true,
        handler = { context, args, optArgs ->
            null
        },
    )

    // --- \global, \long, \\globallong ---
    defineFunction(
        names = listOf("\\global", "\\long", "\\\\globallong"),
        numArgs = 0,
        allowedInText = true,
        handler = { context, args, optArgs ->
            context.parser.consumeSpaces()
            var token = context.parser.fetch()
            if (globalMap.containsKey(token.text)) {
                // Only \global and \\globallong rewrite the next token to its global form. \long
                // leaves it unchanged, so \long\def stays a local \def.
                if (context.funcName == "\\global" || context.funcName == "\\\\globallong") {
                    // The token's text is overwritten in place before parseFunction parses the
                    // command that follows, so the rewritten name is the one dispatched.
                    token.text = globalMap[token.text]!!
                }
                // The prefix yields whatever the following command yields, which is null for the
                // definition commands in this file.
                return@defineFunction parseFunction(context.parser)
            }
            throw ParseError("Invalid token after macro prefix", token)
        },
    )

    // --- \def, \gdef, \edef, \xdef ---
    defineFunction(
        names = listOf("\\def", "\\gdef", "\\edef", "\\xdef"),
        numArgs = 0,
        allowedInText = true,
        primitive = true,
        handler = { context, args, optArgs ->
            val name = context.parser.gullet.consumeArg().tokens
            if (name.size != 1) {
                // The name must be exactly one token, as in \def\foo or \def{\foo}. \def{ab} gives
                // two tokens and fails.
                throw ParseError("\\gdef's first argument must be a macro name")
            }
            val tok = name[0]!!

            if (notControlSequence.matches(tok.text)) {
                // A lone special character or EOF is rejected as a macro name.
                throw ParseError("Expected a control sequence", tok)
            }

            var numArgs = 0
            val argDelimiters: MutableList<MutableList<Token>> = mutableListOf(mutableListOf())
            var delimiters = argDelimiters[0]

            // <parameter list> ::= <Parameter Text>
            // <parameter list> ::= <Parameter Text> {
            // <Parameter Text> ::= <Parameter Token> | <Parameter Text> <Parameter Token>
            // <Parameter Token> ::= <Match Token> | <Argument Token>
            // <Match Token> ::= a nonbrace character other than #
            while (true) {
                // Raw tokens are read one at a time up to the opening brace of the replacement
                // text, building the parameter list.
                var nextToken = context.parser.gullet.popToken()
                // The brace is pushed back so that consumeArg below reads the whole braced
                // replacement text.
                if (nextToken.text == "{") {
                    // the replacement text begins here
                    context.parser.gullet.pushToken(nextToken)
                    break
                } else if (nextToken.text == "#") {
                    // #<n> precedes the matching argument
                    nextToken = context.parser.gullet.popToken()
                    // After #, only a digit from 1 to 9 is accepted.
                    if (!argNumber.matches(nextToken.text)) {
                        throw ParseError("Invalid argument number \"${nextToken.text}\"")
                    }
                    var intVal = nextToken.text.toInt()
                    // Parameters must be numbered in order. #1#2 works, but #2 first or #1#1
                    // fails, because intVal must equal numArgs+1.
                    if (intVal != numArgs + 1) {
                        throw ParseError("Argument number \"${nextToken.text}\" out of order")
                    }
                    numArgs++
                    argDelimiters.add(mutableListOf())
                    // Each parameter starts a new delimiter list. Tokens before #1 go into
                    // argDelimiters[0]; tokens after #n go into list n. For \def\f#1.#2{...} the
                    // lists are [], [.] and [].
                    delimiters = argDelimiters[argDelimiters.size - 1]
                } else if (nextToken.text == "EOF") {
                    // Running out of input before the replacement text begins is an error.
                    throw ParseError("Expected a control sequence", nextToken)
                } else {
                    // Any other token is a delimiter that must appear literally in each call of
                    // the macro.
                    delimiters.add(nextToken)
                }
            }

            var insert = context.parser.gullet.consumeArg().tokens.asReversed()
            if (context.funcName == "\\edef" || context.funcName == "\\xdef") {
                // The body is expanded now; expandTokens gives it in reading order.
                insert = context.parser.gullet.expandTokens(insert).asReversed()
            }
            context.parser.gullet.macros.set(
                MacroDefinition.Expansion(
                    tokens = insert,
                    numArgs = numArgs,
                    delimiters = argDelimiters,
                ),
                tok.text,
                context.funcName == "\\gdef" || context.funcName == "\\xdef",
            )

            null
        },
    )

    // --- \let, \\globallet ---
    defineFunction(
        names = listOf("\\let", "\\\\globallet"),
        numArgs = 0,
        allowedInText = true,
        primitive = true,
        handler = { context, args, _ ->
            var name = context.parser.gullet.consumeArg().tokens
            if (name.size != 1) {
                // \let needs exactly one name token, whether it is given bare or in braces.
                throw ParseError("\\letLike first argument must be a control sequence")
            }
            val nameChar = name[0]
            var tok = context.parser.gullet.popToken()
            if (tok.text == "=") {
                // An optional = after the name is skipped, followed by at most one space. \let\a=
                // \b and \let\a\b therefore bind the same token.
                tok = context.parser.gullet.popToken()
                if (tok.text == " ") {
                    // One space is allowed
                    tok = context.parser.gullet.popToken()
                }
            }
            letCommand(
                parser = context.parser,
                name = nameChar.text,
                token = tok,
                global = context.funcName == "\\\\globallet",
            )
            null
        },
    )

    // --- \futurelet, \\globalfuture ---
    defineFunction(
        names = listOf("\\futurelet", "\\\\globalfuture"),
        numArgs = 0,
        allowedInText = true,
        primitive = true,
        handler = { context, args, _ ->
            val name = context.parser.gullet.consumeArg().tokens
            if (name.size != 1) {
                // \futurelet\a\b\c binds \a to \c, then pushes \c and \b back so that \b is read
                // next while \a already holds \c.
                throw ParseError("\\futurelet first argument must be a control sequence")
            }
            var middle = context.parser.gullet.popToken()
            val right = context.parser.gullet.popToken()
            context.parser.gullet.pushToken(right)
            context.parser.gullet.pushToken(middle)
            letCommand(
                parser = context.parser,
                name = name[0]!!.text,
                token = right,
                global = context.funcName == "\\\\globalfuture",
            )
            null
        },
    )

    // --- \(, $ ---
    defineFunction(
        names = listOf("\\(", "$"),
        numArgs = 0,
        allowedInText = true,
        allowedInMath = false,
        handler = { context, args, optArgs ->
            var outerMode = context.parser.mode
            context.parser.switchMode(Mode.math)
            val close = if (context.funcName == "\\(") "\\)" else "$"
            val math = context.parser.parseExpression(
                breakOnInfix = false,
                breakOnTokenText = close,
            )
            context.parser.expect(close)
            context.parser.switchMode(outerMode)
            StyleNode(
                mode = context.parser.mode,
                style = StyleStr.text,
                body = math,
            )
        },
    )

    // --- \), \] outside of math mode are errors ---
    defineFunction(
        names = listOf("\\)", "\\]"),
        numArgs = 0,
        allowedInText = true,
        allowedInMath = false,
        handler = { context, args, optArgs ->
            throw ParseError("Mismatched ${context.funcName}")
        },
    )

    // --- \reflectbox, \mathreflectbox ---
    val reflectboxHandler: (FuncContext, List<AnyParseNode?>, List<AnyParseNode?>?) -> AnyParseNode? = { context, args, optArgs ->
        ReflectBoxNode(
            body = OrdArgument(value = ordargument(args[0]!!)),
        )
    }
    // \reflectbox takes an HBOX argument and is allowed in text. It shares reflectboxHandler with
    // \mathreflectbox, which wraps the flattened argument in OrdArgument.
    defineFunction(
        names = listOf("\\reflectbox"),
        numArgs = 1,
        argTypes = listOf(ArgType.HBOX),
        allowedInText = true,
        handler = reflectboxHandler,
    )
    // Both reflect commands yield ReflectBoxNode, so this single builder entry covers them.
    Registry.htmlBuilders[ReflectBoxNode::class] = { _, _ ->
        TODO()
    }
    // \mathreflectbox takes a MATH argument and sets no allowedInText, so it uses whatever default
    // defineFunction applies.
    defineFunction(
        names = listOf("\\mathreflectbox"),
        numArgs = 1,
        argTypes = listOf(ArgType.MATH),
        handler = reflectboxHandler,
    )
}
