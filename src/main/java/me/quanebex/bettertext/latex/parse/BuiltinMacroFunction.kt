/*
 * A callable whose behaviour is chosen by classId. With id 0 it runs as a macro handler: it reads
 * delim, first, second and third arguments, binds "|" and "\|" to expansions that are picked when
 * they are used, expands the tail tokens, and then closes the group. Any other id treats the input
 * as an Int and returns it doubled, negated first when flag is set.
 */
package me.quanebex.bettertext.latex.parse

class BuiltinMacroFunction(private val classId: Byte, private val flag: Boolean) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val context = p1 as MacroExpander
                val delim = context.consumeArg(null).stack
                val first = context.consumeArg(null).stack
                val second = context.consumeArg(null).stack
                val third = context.consumeArg(null).stack
                val macros = context.macros
                // Previous definitions are kept so that the bar expansions can put them back when
                // flag is set.
                val oldFirst = macros.get("|")
                val oldSecond = macros.get("\\|")
                // Begin a new macro group
                macros.stack.add(HashMap())
                macros.set(
                    MacroDefinition.Function(expansionFor(flag, oldFirst, second, oldSecond, false, first)),
                    "|",
                    false
                )
                // "\|" is bound only when the second argument has tokens.
                if (second.isNotEmpty()) {
                    macros.set(
                        MacroDefinition.Function(expansionFor(flag, oldFirst, second, oldSecond, true, first)),
                        "\\|",
                        false
                    )
                }
                // The expansion input is third, then one more consumed argument, then delim, in
                // that order.
                val expanded = context.expandTokens(third + context.consumeArg(null).stack + delim)
                // Closes the group opened above once expansion is done.
                macros.endGroup()
                return MacroDefinition.Expansion(expanded.reversed(), 0)
            }

            else -> {
                val maybe = p1 as Int;
                // For example, 3 gives 6, or -6 with flag set.
                return (if (flag) -maybe else maybe) * 2
            }
        }
    }

    /**
     * Builds the handler for one bar. With placeSpace, it restores the saved "|" and "\|"
     * definitions on each use. "\|" (atEnd) always yields evaluatedMiddle, while "|" yields it
     * only when directly followed by another "|", which is consumed; otherwise "|" yields
     * evaluatedBody.
     */
    private fun expansionFor(
        placeSpace: Boolean,
        t1: MacroDefinition?,
        evaluatedMiddle: List<Token>,
        t2: MacroDefinition?,
        atEnd: Boolean,
        evaluatedBody: List<Token>
    ) = { context: MacroExpander ->
        val macros = context.macros;
        if (placeSpace) {
            macros.set(t1, "|", false)
            if (evaluatedMiddle.isNotEmpty()) {
                macros.set(t2, "\\|", false)
            }
        }

        var isAtEnd = atEnd
        if (!isAtEnd && evaluatedMiddle.isNotEmpty()) {
            // A following "|" is consumed and selects the middle tokens
            val next = context.future()
            if (next.text == "|") {
                context.popToken()
                isAtEnd = true
            }
        }
        MacroDefinition.Expansion(if (isAtEnd) evaluatedMiddle else evaluatedBody, 0)
    }
}
