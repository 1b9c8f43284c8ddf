/*
 * Three mode configurators, each changing the Mode it is given in place. The first covers "<!x…>"
 * declaration blocks, which may hold one bracketed section of nested declarations built from the
 * same tag, string, variant and entity modes. The second lists string variants, with the four
 * supplied modes first and then the shared apostrophe and quote string modes. The third matches a
 * "func" or "macro" keyword, then whitespace, then a name, and gives scopes to the keyword and the
 * name by their position in the match list.
 */
package me.quanebex.bettertext.highlight.languages.xml

import me.quanebex.bettertext.highlight.core.APOS_STRING_MODE
import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.QUOTE_STRING_MODE
import me.quanebex.bettertext.highlight.core.either
import me.quanebex.bettertext.highlight.core.variant
import me.quanebex.bettertext.highlight.languages.swift.IDENTIFIER
import me.quanebex.bettertext.highlight.languages.swift.OPERATOR

internal class XmlLambda7(
    private val tag: Mode,
    private val stringMode: Mode,
    private val variantMode: Mode,
    private val entityMode: Mode,
) : (Mode) -> Unit {
    override fun invoke(it: Mode) {
        it.apply {
            scope = "meta"
            begin = "<![a-z]"
            end = ">"
            // A relevance of 10, against 0 in the bracket modes elsewhere, gives a strong signal
            // when a declaration like "<!element" is found.
            relevance = 10.0
            contains = listOf(
                tag,
                stringMode,
                variantMode,
                entityMode,
                Mode().apply {
                    // The inner bracket section holds declarations, but those inner declarations
                    // contain no bracket section of their own, so nesting stops after one level.
                    begin = "\\["
                    end = "\\]"
                    contains = listOf(
                        Mode().apply {
                            scope = "meta"
                            begin = "<![a-z]"
                            end = ">"
                            contains = listOf(
                                tag,
                                entityMode,
                                stringMode,
                                variantMode
                            )
                        },
                    )
                },
            )
        }
    }
}

internal class XmlStringVariantsLambda(
    private val firstVariant: Mode,
    private val secondVariant: Mode,
    private val thirdVariant: Mode,
    private val fourthVariant: Mode,
) : (Mode) -> Unit {
    override fun invoke(it: Mode) {
        it.apply {
            // The six variants are kept in the order given: the four supplied modes first, then
            // the shared apostrophe and quote string modes.
            variants = listOf(
                variant(firstVariant),
                variant(secondVariant),
                variant(thirdVariant),
                variant(fourthVariant),
                variant(APOS_STRING_MODE),
                variant(QUOTE_STRING_MODE),
            )
        }
    }
}

// Matches a `func`/`macro` declaration followed by its name.
internal class FunctionDeclarationLambda(
    private val identifierMode: Mode,
    private val firstContained: Mode,
    private val secondContained: Mode,
    private val thirdContained: Mode,
) : (Mode) -> Unit {
    override fun invoke(it: Mode) {
        it.apply {
            // For "func foo", piece 1 matches "func", piece 2 matches the space and piece 3
            // matches "foo".
            matchList = listOf(
                "(func|macro)",
                "\\s+",
                either(identifierMode.match!!, IDENTIFIER, OPERATOR),
            )
            // Keys are the 1-based positions in matchList, so the whitespace at position 2 gets no
            // scope.
            scopes = mapOf(
                1 to "keyword",
                3 to "title.function",
            )
            contains = listOf(firstContained, secondContained, thirdContained)
            // A "[" or "%" is marked illegal inside this mode.
            illegalList = listOf("\\[", "%")
        }
    }
}
