/*
 * Puts many small configuration bodies behind one Function1, with the body chosen by classId. Ids
 * 1–25 mutate a highlighting Mode in place, setting match or begin/end patterns, scope, relevance
 * and child modes. Ids 26 and up build macro expansions from a MacroExpander. The argument is cast
 * to the type each branch expects, so passing the wrong kind throws ClassCastException. Id 10
 * builds child modes that call back into this class with ids 12, 13, 1 and 2.
 */
package me.quanebex.bettertext.latex

import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.either
import me.quanebex.bettertext.highlight.core.lookahead
import me.quanebex.bettertext.highlight.core.mode
import me.quanebex.bettertext.highlight.languages.sql.SqlLambda2
import me.quanebex.bettertext.highlight.languages.swift.IDENTIFIER
import me.quanebex.bettertext.highlight.languages.swift.OPERATOR
import me.quanebex.bettertext.highlight.languages.swift.OPERATOR_CHARACTER
import me.quanebex.bettertext.highlight.languages.swift.OPERATOR_IDENTIFIER_CHARACTER
import me.quanebex.bettertext.highlight.languages.swift.OPTIONAL_DOT_KEYWORDS
import me.quanebex.bettertext.highlight.languages.swift.REGEX_KEYWORDS
import me.quanebex.bettertext.highlight.languages.swift.TYPE_IDENTIFIER
import me.quanebex.bettertext.highlight.languages.swift.keywordWrapper
import me.quanebex.bettertext.latex.parse.BuiltinMacros
import me.quanebex.bettertext.latex.parse.MacroDefinition
import me.quanebex.bettertext.latex.parse.MacroExpander

// Shared holder for several small lambdas; classId selects which body runs.
class LatexLambdaDispatch(private val classId: Int) : Function1<Any?, Any?> {
    /**
     * Ids 0–28 are handled explicitly; any other id, including a negative one, reaches the last
     * branch, which consumes two arguments and expands to the first.
     */
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> Unit

        // Mode branches return Unit, because the last statement in each run block is an
        // assignment.
        1 -> (p1 as Mode).run {
            match = "\\.\\.\\."
            relevance = 0.0
        }

        2 -> (p1 as Mode).run {
            // Matches whitespace, an ampersand and whitespace only when a type identifier follows;
            // for example, in " & Foo" only " & " is consumed.
            match = arrayOf(
                "\\s+&\\s+",
                lookahead(
                    TYPE_IDENTIFIER
                )
            ).joinToString("")
            relevance = 0.0
        }

        3 -> (p1 as Mode).run {
            match = OPERATOR
        }

        4 -> (p1 as Mode).run {
            // A dot followed by dots or operator characters, so "..." matches.
            match = "\\.(\\.|$OPERATOR_CHARACTER)+"
        }

        5 -> (p1 as Mode).run {
            // Underscores may follow any digit; "1_000.5e-3" splits into "1_000", ".5" and "e-3".
            match = "\\b(([0-9]_*)+)(\\.(([0-9]_*)+))?([eE][+-]?(([0-9]_*)+))?\\b"
        }

        6 -> (p1 as Mode).run {
            // Hex digits with an optional fraction and a p exponent in decimal, e.g. "0x1F.8p3".
            match = "\\b0x(([0-9a-fA-F]_*)+)(\\.(([0-9a-fA-F]_*)+))?([pP][+-]?(([0-9]_*)+))?\\b"
        }

        7 -> (p1 as Mode).run {
            match = "\\b0o([0-7]_*)+\\b"
        }

        8 -> (p1 as Mode).run {
            // Underscores may follow a digit but not the prefix, so "0b1_0" matches and "0b_1"
            // does not.
            match = "\\b0b([01]_*)+\\b"
        }

        9 -> (p1 as Mode).run {
            scope = "keyword"
            // Regex keywords pass through keywordWrapper first; the optional-dot keywords join the
            // alternation unchanged.
            match = either(REGEX_KEYWORDS.map(::keywordWrapper) + OPTIONAL_DOT_KEYWORDS)
        }

        10 -> (p1 as Mode).run {
            // The match starts at a word beginning with a capital letter without consuming it. The
            // children are then tried in list order.
            match = lookahead("\\b[A-Z]")
            relevance = 0.0
            contains = listOf(
                mode { LatexLambdaDispatch(12).invoke(this) },
                mode { LatexLambdaDispatch(13).invoke(this) },
                mode { SqlLambda2(29).invoke(this) },
                mode { LatexLambdaDispatch(1).invoke(this) },
                mode { LatexLambdaDispatch(2).invoke(this) }
            )
        }

        11 -> (p1 as Mode).run {
            // Begins where "identifier:" or "identifier identifier:" follows, with optional spaces
            // before the colon, e.g. "x:" or "a b :", and ends at the colon.
            begin = either(
                lookahead(
                    arrayOf(
                        IDENTIFIER,
                        "\\s*:"
                    ).joinToString("")
                ),
                lookahead(
                    arrayOf(
                        IDENTIFIER,
                        "\\s+",
                        IDENTIFIER,
                        "\\s*:"
                    ).joinToString("")
                )
            )
            end = ":"
            relevance = 0.0
            contains = listOf(
                Mode().apply { scope = "keyword"; match = "\\b_\\b" },
                Mode().apply { scope = "params"; match = IDENTIFIER },
            )
        }

        12 -> (p1 as Mode).run {
            scope = "type"
            // One of the listed uppercase prefixes followed by one or more operator-identifier
            // characters.
            match = arrayOf(
                "(AV|CA|CF|CG|CI|CL|CM|CN|CT|MK|MP|MTK|MTL|NS|SCN|SK|UI|WK|XC)",
                OPERATOR_IDENTIFIER_CHARACTER,
                "+"
            ).joinToString("")
        }

        13 -> (p1 as Mode).run {
            scope = "type"
            match = TYPE_IDENTIFIER
            relevance = 0.0
        }

        14 -> (p1 as Mode).run {
            begin = "<\\?[a-z][a-z0-9]+"
        }

        15 -> (p1 as Mode).run {
            begin = "[^\\s\"'=<>`]+"
        }

        16 -> (p1 as Mode).run {
            begin = "\""
            end = "\""
        }

        17 -> (p1 as Mode).run {
            begin = "\\S+"
        }

        18 -> (p1 as Mode).run {
            // The class allows spaces, so "my key: v" begins with "my key:"; the lookahead
            // requires a space, tab or line end after the colon without consuming it.
            begin = "[\\w*@][\\w*@ :()\\./-]*:(?=[ \\t]|$)"
        }

        19 -> (p1 as Mode).run {
            // Same key form as id 18, wrapped in double quotes.
            begin = "\"[\\w*@][\\w*@ :()\\./-]*\":(?=[ \\t]|$)"
        }

        20 -> (p1 as Mode).run {
            // Same key form as id 18, wrapped in single quotes.
            begin = "'[\\w*@][\\w*@ :()\\./-]*':(?=[ \\t]|$)"
        }

        21 -> (p1 as Mode).run {
            begin = "'"
            end = "'"
            // The child mode consumes a doubled quote before end can close on it, so 'it''s' stays
            // one string.
            contains = listOf(
                Mode().apply {
                    begin = "''"
                    relevance = 0.0
                }
            )
        }

        22 -> (p1 as Mode).run {
            begin = "\""
            end = "\""
        }

        23 -> (p1 as Mode).run {
            begin = "[^\\s,{}[\\]]+"
        }

        24 -> (p1 as Mode).run {
            // Spans from "{{" to the first "}}".
            begin = "\\{\\{"
            end = "\\}\\}"
        }

        25 -> (p1 as Mode).run {
            begin = "%\\{"
            end = "\\}"
        }

        // Ids 26 and 27 differ only in the macro name handed to mhchem.
        26 -> BuiltinMacros.mhchem(p1 as MacroExpander, "ce")

        27 -> BuiltinMacros.mhchem(p1 as MacroExpander, "pu")

        28 -> (p1 as MacroExpander).run {
            // Expands what follows once, then emits the popped token in front of it.
            val token = popToken()
            expandOnce(true)
            MacroDefinition.Expansion(listOf(token), 0)
        }

        else -> MacroDefinition.Expansion((p1 as MacroExpander).consumeArgs(2, null)[0], 0)
    }

}
