/*
 * Holds built-in macro support for the LaTeX parser: lookup tables for digit values, for dots
 * variants and for closing and punctuation tokens, plus two handlers that run while macros are
 * expanded. mhchem passes one consumed argument to the chemistry parser and returns the output as
 * text. newcommand reads a name, an optional argument count and a body from the expander, and
 * stores the body as a new expansion.
 */

package me.quanebex.bettertext.latex.parse

import kotlin.random.chemParse
import me.quanebex.bettertext.latex.LatexLambdaDispatch
import me.quanebex.bettertext.latex.LatexParseException
import me.quanebex.bettertext.latex.contrib.MhchemException

/**
 * Built on first access by calling all() once; later reads reuse the same map.
 */
internal val all: Map<String, MacroHandler> by lazy { all() }

// Values of decimal and hexadecimal digits, hex letters in both cases
internal val digitToNumber = buildMap {
    for (digit in 0..9) {
        this[digit.toString()] = digit
    }
    "abcdef".forEachIndexed { numberToDigit, digit ->
        this[digit.toString()] = numberToDigit + 10
        // Upper and lower case get the same value: index 2 gives both "c" and "C" the value 12.
        this[digit.uppercaseChar().toString()] = numberToDigit + 10
    }
}

/**
 * Keys are tokens and values are dots commands: "," maps to \dotsc, integrals and \DOTSI map to
 * \dotsi, \DOTSX maps to \dotsx, and the remaining operators, relations and arrows map to \dotsb.
 */
private val dotsByToken = mapOf(
    ","       to "\\dotsc",
    "\\not"   to "\\dotsb",
    // Math relations and binary operators.
    "+"       to "\\dotsb",
    "="       to "\\dotsb",
    "<"       to "\\dotsb",
    ">"       to "\\dotsb",
    "-"       to "\\dotsb",
    "*"       to "\\dotsb",
    ":"       to "\\dotsb",
    "\\DOTSB" to "\\dotsb",
    "\\coprod" to "\\dotsb",
    "\\bigvee" to "\\dotsb",
    "\\bigwedge" to "\\dotsb",
    "\\biguplus" to "\\dotsb",
    "\\bigcap" to "\\dotsb",
    "\\bigcup" to "\\dotsb",
    "\\prod" to "\\dotsb",
    "\\sum" to "\\dotsb",
    "\\bigotimes" to "\\dotsb",
    "\\bigoplus" to "\\dotsb",
    "\\bigodot" to "\\dotsb",
    "\\bigsqcup" to "\\dotsb",
    "\\And" to "\\dotsb",
    "\\longrightarrow" to "\\dotsb",
    "\\Longrightarrow" to "\\dotsb",
    "\\longleftarrow" to "\\dotsb",
    "\\Longleftarrow" to "\\dotsb",
    "\\longleftrightarrow" to "\\dotsb",
    "\\Longleftrightarrow" to "\\dotsb",
    "\\mapsto" to "\\dotsb",
    "\\longmapsto" to "\\dotsb",
    "\\hookrightarrow" to "\\dotsb",
    "\\doteq" to "\\dotsb",
    "\\mathbin" to "\\dotsb",
    "\\mathrel" to "\\dotsb",
    "\\relbar" to "\\dotsb",
    "\\Relbar" to "\\dotsb",
    "\\xrightarrow" to "\\dotsb",
    "\\xleftarrow" to "\\dotsb",
    "\\DOTSI" to "\\dotsi",
    "\\int" to "\\dotsi",
    "\\oint" to "\\dotsi",
    "\\iint" to "\\dotsi",
    "\\iiint" to "\\dotsi",
    "\\iiiint" to "\\dotsi",
    "\\idotsint" to "\\dotsi",
    "\\DOTSX" to "\\dotsx"
)

private val spaceAfterDots = setOf(
    ")", "]", "\\rbrack", "\\}", "\\rbrace", "\\rangle", "\\rceil", "\\rfloor",
    "\\rgroup", "\\rmoustache", "\\right", "\\bigr", "\\biggr", "\\Bigr", "\\Biggr",
    "$", ";", ".", ","
)

fun mhchem(
    context: MacroExpander,
    mode: String
): MacroDefinition.Text {
    // Exactly one argument is consumed, and its tokens go to the chemistry parser unchanged along
    // with the mode.
    val arg = context.consumeArgs(1, null)[0]
    val parsed = try {
        chemParse(mode, arg)
    } catch (e: MhchemException) {
        // Report the error at the last token of the argument, if it has a location
        throw LatexParseException(e.message ?: e.name, arg.lastOrNull()?.loc?.symbol ?: -1)
    }
    return MacroDefinition.Text(parsed)
}

fun newcommand(
    context: MacroExpander,
    existsOK: Boolean,
    nonexistsOK: Boolean,
    skipIfExists: Boolean
): MacroDefinition.Text {
    // The first argument must be exactly one token, the macro name; anything else stops with an
    // error.
    var arg = context.consumeArg(null).stack
    if (arg.size != 1) {
        throw LatexParseException("\\newcommand's first argument must be a macro name", -1)
    }
    val name = arg[0].text

    // existsOK allows redefining and nonexistsOK allows a fresh definition; a call that breaks the
    // rule it was given throws with location -1.
    val exists = context.isDefined(name)
    if (exists && !existsOK) {
        throw LatexParseException("\\newcommand{$name} attempting to redefine $name; use \\renewcommand", -1)
    }
    if (!exists && !nonexistsOK) {
        throw LatexParseException("\\renewcommand{$name} when command $name does not yet exist; use \\newcommand", -1)
    }
    var numArgs = 0
    arg = context.consumeArg(null).stack
    // An optional [n] gives the number of arguments
    if (arg.size == 1 && arg[0].text == "[") {
        // Tokens after "[" are expanded and joined until "]" or end of input. For example, "[2]"
        // gives "2", so numArgs is 2, while "[x]" throws.
        val argText = buildString {
            var token = context.expandNextToken()
            while (token.text != "]" && token.text != "EOF") {
                append(token.text)
                token = context.expandNextToken()
            }
        }
        numArgs = argText.trim().toIntOrNull()
            ?: throw LatexParseException("Invalid number of arguments: $argText", -1)
        // After the count, the next argument is the body.
        arg = context.consumeArg(null).stack
    }

    // Final arg is the expansion of the macro
    if (!exists || !skipIfExists) {
        // With skipIfExists, an existing macro keeps its definition; in every other case the body
        // and count are stored under the name.
        context.macros.set(
            MacroDefinition.Expansion(arg, numArgs),
            name,
            false
        )
    }

    // Defining a macro produces no output text.
    return MacroDefinition.Text("")
}

/** The built-in macros: each takes the expander and returns a definition or the text to read. */
private fun all(): Map<String, MacroHandler> {
    fun text(body: String): MacroHandler = { MacroDefinition.Text(body) }
    return mapOf(
        "\\ce" to LatexLambdaDispatch(26),
        "\\pu" to LatexLambdaDispatch(27),
        "\\expandafter" to LatexLambdaDispatch(28),
        "\\@firstoftwo" to LatexLambdaDispatch(29),
        "\\bra@ket" to BuiltinMacroFunction(0, false),
        "\\bra@set" to BuiltinMacroFunction(0, true),
        "\\Braket" to text("\\bra@ket{\\left\\langle}{\\,\\middle\\vert\\,}{\\,\\middle\\vert\\,}{\\right\\rangle}"),
        "\\Set" to text("\\bra@set{\\left\\{\\:}{\\;\\middle\\vert\\;}{\\;\\middle\\Vert\\;}{\\:\\right\\}}"),
        "\\bra" to text("\\mathinner{\\langle{#1}|}"),
        "\\ket" to text("\\mathinner{|{#1}\\rangle}"),
        "\\braket" to text("\\mathinner{\\langle{#1}\\rangle}"),
        "\\newcommand" to { context -> newcommand(context, false, true, false) },
        "\\renewcommand" to { context -> newcommand(context, true, false, false) },
        "\\providecommand" to { context -> newcommand(context, true, true, true) },
        "\\char" to ::charMacro,
        "\\dots" to { context ->
            val next = context.expandAfterFuture().text
            val symbol = symbolOf(Mode.MATH, next)
            MacroDefinition.Text(
                dotsByToken[next] ?: if (next.startsWith("\\not") || symbol?.group == "bin" || symbol?.group == "rel") {
                    "\\dotsb"
                } else {
                    "\\dotso"
                },
            )
        },
        "\\dotso" to { context -> MacroDefinition.Text(if (context.future().text in spaceAfterDots) "\\ldots\\," else "\\ldots") },
        "\\dotsc" to { context ->
            val next = context.future().text
            MacroDefinition.Text(if (next in spaceAfterDots && next != ",") "\\ldots\\," else "\\ldots")
        },
        "\\cdots" to { context -> MacroDefinition.Text(if (context.future().text in spaceAfterDots) "\\@cdots\\," else "\\@cdots") },
        "\\dotsb" to text("\\cdots"),
        "\\dotsm" to text("\\cdots"),
        "\\dotsi" to text("\\!\\cdots"),
        "\\dotsx" to text("\\ldots\\,"),
        "~" to text("\\nobreakspace"),
        "\\lparen" to text("("),
        "\\rparen" to text(")"),
        "\\boxed" to text("\\fbox{$\\displaystyle{#1}$}"),
        "\\R" to text("\\mathbb{R}"),
        "\\N" to text("\\mathbb{N}"),
        "\\Z" to text("\\mathbb{Z}"),
        "\\Q" to text("\\mathbb{Q}"),
        "\\C" to text("\\mathbb{C}"),
    )
}

/** \char followed by a number (decimal, ' octal, " hexadecimal) or ` and a character: that character. */
private fun charMacro(context: MacroExpander): MacroDefinition {
    var token = context.popToken()
    var number: Int
    val base = when (token.text) {
        "'" -> 8
        "\"" -> 16
        "`" -> 0
        else -> 10
    }
    if (base != 10) token = context.popToken()
    if (base == 0) {
        if (token.text == "EOF") throw LatexParseException("\\char` missing argument", -1)
        number = if (token.text.startsWith("\\")) token.text[1].code else token.text[0].code
    } else {
        number = digitToNumber[token.text]?.takeIf { it < base }
            ?: throw LatexParseException("Invalid base-$base digit ${token.text}", token.loc?.symbol ?: -1)
        while (true) {
            val digit = digitToNumber[context.future().text]?.takeIf { it < base } ?: break
            number = number * base + digit
            context.popToken()
        }
    }
    return MacroDefinition.Text("\\@char{$number}")
}

/** The expansion helpers under the name that the merged lambdas call them by. */
object BuiltinMacros {
    fun mhchem(context: MacroExpander, mode: String): MacroDefinition.Text =
        me.quanebex.bettertext.latex.parse.mhchem(context, mode)
}
