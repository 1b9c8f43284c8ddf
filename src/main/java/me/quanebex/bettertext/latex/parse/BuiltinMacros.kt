/*
 * Holds built-in macro support for the LaTeX parser: lookup tables for digit values, for dots
 * variants and for closing and punctuation tokens, plus two handlers that run while macros are
 * expanded. mhchem passes one consumed argument to the chemistry parser and returns the output as
 * text. newcommand reads a name, an optional argument count and a body from the expander, and
 * stores the body as a new expansion.
 */
@file:JvmName("BuiltinMacros")

package me.quanebex.bettertext.latex.parse

import kotlin.random.chemParse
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
        error("\\newcommand's first argument must be a macro name")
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
