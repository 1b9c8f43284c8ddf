/*
 * What a macro name stands for: source text that is read again, a list of tokens with its
 * parameters, or a function that works on the expander and returns one of the other two.
 */
package me.quanebex.bettertext.latex.parse

sealed class MacroDefinition {
    data class Text(val body: String) : MacroDefinition()

    /**
     * [tokens] in stack order (the last one read comes first); "#n" marks where argument n goes.
     * [delimiters] holds the tokens that must come before the first argument and after each one.
     * An implicit command (made by \let) is not expanded further.
     */
    data class Expansion(
        val tokens: List<Token>,
        val numArgs: Int,
        val delimiters: List<List<Token>>? = null,
        val isImplicitCommand: Boolean = false,
    ) : MacroDefinition()

    class Function(val handler: (MacroExpander) -> MacroDefinition) : MacroDefinition()
}

/** A built-in macro: given the expander, it returns the definition to expand (or its text). */
typealias MacroHandler = (MacroExpander) -> Any?

/** An argument read by the expander: [tokens] in reading order, [stack] in stack order. */
class MacroArg(val tokens: List<Token>, val start: Token, val end: Token) {
    val stack: List<Token> get() = tokens.asReversed()
}
