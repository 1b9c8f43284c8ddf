/*
 * The keywords of a mode: groups of words, each with the scope its words get, and the pattern that
 * cuts the mode's plain text into candidate words (a word when unset). A word may carry its weight
 * after a bar, as "echo|0".
 */
package me.quanebex.bettertext.highlight.core

class Keywords(val pattern: String?, val groups: List<Group>) {
    class Group(val scope: String, val words: List<String>)

    companion object {
        /** The words, all in the "keyword" scope. */
        @JvmStatic
        fun of(words: List<String>): Keywords = Keywords(null, listOf(Group("keyword", words)))
    }
}

/** Collects keyword groups scope by scope. */
class KeywordsBuilder {
    var pattern: String? = null
    val groups = ArrayList<Keywords.Group>()

    fun scope(scope: String, vararg words: String) = scope(scope, words.toList())

    fun scope(scope: String, words: List<String>) {
        groups.add(Keywords.Group(scope, words))
    }

    fun literal(words: List<String>) = scope("literal", words)
}

/** The words, all in the "keyword" scope. */
fun keywords(vararg words: String): Keywords = Keywords.of(words.toList())

fun keywords(block: KeywordsBuilder.() -> Unit): Keywords =
    KeywordsBuilder().apply(block).let { Keywords(it.pattern, it.groups.toList()) }
