/*
 * Splits inline content into text pieces and raw math formula strings.
 */
package me.quanebex.bettertext.markdown

internal sealed interface InlineSegment {
    data class Text(val content: List<Any>) : InlineSegment

    data class Math(val formula: String) : InlineSegment
}
