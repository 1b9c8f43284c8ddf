/*
 * The patterns and modes that many languages share (identifiers, strings, comments, numbers), and
 * the helpers that build patterns from parts. The shared modes are single objects: a language that
 * changes one works on a copy().
 */
package me.quanebex.bettertext.highlight.core

const val IDENT_RE = "[a-zA-Z]\\w*"
const val UNDERSCORE_IDENT_RE = "[a-zA-Z_]\\w*"
const val NUMBER_RE = "\\b\\d+(\\.\\d+)?"
const val C_NUMBER_RE = "(-?)(\\b0[xX][a-fA-F0-9]+|(\\b\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?)"
const val MATCH_NOTHING_RE = "\\b\\B"
const val RE_STARTERS_RE =
    "!|!=|!==|%|%=|&|&&|&=|\\*|\\*=|\\+|\\+=|,|-|-=|/=|/|:|;|<<|<<=|<=|<|===|==|=|>>>=|>>=|>=|>>>|>>|>|\\?|\\[|\\{|\\(|\\^|\\^=|\\||\\|=|\\|\\||~"

/** The pattern that matches where [pattern] matches, without taking any text. */
fun lookahead(pattern: String): String = "(?=$pattern)"

/** One of the patterns, as a group that does not count among the match's groups. */
fun either(vararg patterns: String): String = either(patterns.toList())

fun either(patterns: List<String>): String = patterns.joinToString("|", "(?:", ")")

@JvmField
val BACKSLASH_ESCAPE = mode { begin = "\\\\[\\s\\S]"; relevance = 0.0 }

@JvmField
val APOS_STRING_MODE = mode {
    scope = "string"; begin = "'"; end = "'"; illegal = "\\n"; contains = listOf(BACKSLASH_ESCAPE)
}

@JvmField
val QUOTE_STRING_MODE = mode {
    scope = "string"; begin = "\""; end = "\""; illegal = "\\n"; contains = listOf(BACKSLASH_ESCAPE)
}

/** A comment from [begin] to [end], with TODO-style tags inside it in the "doctag" scope. */
fun comment(begin: String, end: String): Mode = mode {
    scope = "comment"
    this.begin = begin
    this.end = end
    contains = listOf(
        mode {
            scope = "doctag"
            this.begin = "[ ]*(?=(TODO|FIXME|NOTE|BUG|OPTIMIZE|HACK|XXX):)"
            this.end = "(TODO|FIXME|NOTE|BUG|OPTIMIZE|HACK|XXX):"
            excludeBegin = true
            relevance = 0.0
        },
    )
}

@JvmField
val C_LINE_COMMENT_MODE = comment("//", "$")

@JvmField
val C_BLOCK_COMMENT_MODE = comment("/\\*", "\\*/")

@JvmField
val HASH_COMMENT_MODE = comment("#", "$")

@JvmField
val NUMBER_MODE = mode { scope = "number"; begin = NUMBER_RE; relevance = 0.0 }

@JvmField
val C_NUMBER_MODE = mode { scope = "number"; begin = C_NUMBER_RE; relevance = 0.0 }

@JvmField
val TITLE_MODE = mode { scope = "title"; begin = IDENT_RE; relevance = 0.0 }

/**
 * Makes the mode end only on the same text that its begin matched in group 1, as a heredoc's
 * closing word repeats its opening one.
 */
fun endSameAsBegin(mode: Mode): Mode = mode.apply {
    onBegin = { match, response -> response.data["beginMatch"] = match[1] }
    onEnd = { match, response -> if (response.data["beginMatch"] != match[1]) response.isMatchIgnored = true }
}
