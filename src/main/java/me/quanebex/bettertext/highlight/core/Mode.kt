/*
 * One rule of a highlighting grammar: where it begins and ends (regular expressions), the scope
 * its text gets, the keywords inside it, the rules it may contain and the variants it expands to.
 * A language is the top Mode; the engine (Compiler.kt) turns the tree into matchers. The fields are
 * plain public fields, because the language files, some of them Java, set them in place.
 */
package me.quanebex.bettertext.highlight.core

class Mode {
    /** The scope of the whole match, e.g. "string", or "title.function". */
    @JvmField var scope: String? = null
    @JvmField var begin: String? = null
    @JvmField var end: String? = null
    /** A begin with no end: the mode is the match alone. */
    @JvmField var match: String? = null
    /** A begin given as consecutive parts; [beginScopes] names parts by their 1-based index. */
    @JvmField var beginList: List<String>? = null
    @JvmField var beginScopes: Map<Int, String>? = null
    /** A match given as consecutive parts; [scopes] names parts by their 1-based index. */
    @JvmField var matchList: List<String>? = null
    @JvmField var scopes: Map<Int, String>? = null
    /** Space-separated words that begin the mode; they become its keywords too. */
    @JvmField var beginKeywords: String? = null
    @JvmField var keywords: Keywords? = null
    @JvmField var illegal: String? = null
    @JvmField var illegalList: List<String>? = null
    /** Weight of a match in the language's score; 1 when unset. */
    @JvmField var relevance: Double? = null
    @JvmField var contains: List<Mode> = emptyList()
    /** Each entry configures a copy of this mode; the copies replace it wherever it is contained. */
    @JvmField var variants: List<(Mode) -> Any?>? = null
    /** The mode that takes over right after this one ends. */
    @JvmField var starts: Mode? = null
    @JvmField var returnBegin = false
    @JvmField var returnEnd = false
    @JvmField var excludeBegin = false
    @JvmField var excludeEnd = false
    @JvmField var endsWithParent = false
    @JvmField var endsParent = false
    /** The text is taken, but the mode adds no scope of its own. */
    @JvmField var skip = false
    @JvmField var label: String? = null
    /** The body is highlighted as the best of these languages. */
    @JvmField var subLanguageList: List<String>? = null
    @JvmField var onBegin: ((MatchData, CallbackResponse) -> Unit)? = null
    @JvmField var onEnd: ((MatchData, CallbackResponse) -> Unit)? = null

    // Settings of a language (the top mode).
    @JvmField var name: String? = null
    @JvmField var aliases: List<String> = emptyList()
    @JvmField var caseInsensitive = false

    /** A shallow copy: lists and nested modes are shared. */
    fun copy(): Mode = Mode().also { it.overwriteFrom(this, all = true) }

    /** Takes every field that [other] sets; fields [other] leaves unset keep their value. */
    fun overwriteFrom(other: Mode) = overwriteFrom(other, all = false)

    private fun overwriteFrom(other: Mode, all: Boolean) {
        if (all || other.scope != null) scope = other.scope
        if (all || other.begin != null) begin = other.begin
        if (all || other.end != null) end = other.end
        if (all || other.match != null) match = other.match
        if (all || other.beginList != null) beginList = other.beginList
        if (all || other.beginScopes != null) beginScopes = other.beginScopes
        if (all || other.matchList != null) matchList = other.matchList
        if (all || other.scopes != null) scopes = other.scopes
        if (all || other.beginKeywords != null) beginKeywords = other.beginKeywords
        if (all || other.keywords != null) keywords = other.keywords
        if (all || other.illegal != null) illegal = other.illegal
        if (all || other.illegalList != null) illegalList = other.illegalList
        if (all || other.relevance != null) relevance = other.relevance
        if (all || other.contains.isNotEmpty()) contains = other.contains
        if (all || other.variants != null) variants = other.variants
        if (all || other.starts != null) starts = other.starts
        returnBegin = other.returnBegin || (!all && returnBegin)
        returnEnd = other.returnEnd || (!all && returnEnd)
        excludeBegin = other.excludeBegin || (!all && excludeBegin)
        excludeEnd = other.excludeEnd || (!all && excludeEnd)
        endsWithParent = other.endsWithParent || (!all && endsWithParent)
        endsParent = other.endsParent || (!all && endsParent)
        skip = other.skip || (!all && skip)
        if (all || other.label != null) label = other.label
        if (all || other.subLanguageList != null) subLanguageList = other.subLanguageList
        if (all || other.onBegin != null) onBegin = other.onBegin
        if (all || other.onEnd != null) onEnd = other.onEnd
        if (all || other.name != null) name = other.name
        if (all || other.aliases.isNotEmpty()) aliases = other.aliases
        caseInsensitive = other.caseInsensitive || (!all && caseInsensitive)
    }

    companion object {
        /** Stands for the containing mode itself in a contains list. */
        @JvmField
        val SELF = Mode()
    }
}

/** A mode configured by [block]. */
fun mode(block: Mode.() -> Unit): Mode = Mode().apply(block)

/** A variant that makes the copy take every field this mode sets. */
fun Mode.variant(): (Mode) -> Unit = { it.overwriteFrom(this) }

/** What a begin or end callback sees: where the match starts, the whole input and the groups. */
class MatchData(
    @JvmField val index: Int,
    @JvmField val input: String,
    @JvmField val groups: List<String?>,
) {
    operator fun get(group: Int): String? = groups.getOrNull(group)
}

/** Lets a callback reject a match; [data] carries values from begin to end of one mode. */
class CallbackResponse(@JvmField val data: MutableMap<String, Any?>) {
    @JvmField var isMatchIgnored = false
}
