/*
 * Marks the match ignored only when a character comes before it and that character is a dot; the
 * index check keeps a match at the start from reading outside the input.
 */
package me.quanebex.bettertext.highlight.core

// Ignores a match that directly follows a '.'
fun skipIfHasPrecedingDot(match: MatchData, response: CallbackResponse) {
    val index = match.index
    if (index > 0 && match.input[index - 1] == '.') {
        response.isMatchIgnored = true
    }
}
