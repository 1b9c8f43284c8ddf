/*
 * Patterns and word lists of the Swift grammar that the shared mode configurations use:
 * identifiers, type identifiers and operators (with the Unicode ranges Swift allows), literals,
 * precedence-group keywords, and the keywords that need a pattern of their own.
 */
package me.quanebex.bettertext.highlight.languages.swift

private const val OPERATOR_HEAD =
    "[/=\\-+!*%<>&|^~?\\u00A1-\\u00A7\\u00A9\\u00AB\\u00AC\\u00AE\\u00B0\\u00B1\\u00B6\\u00BB\\u00BF\\u00D7\\u00F7" +
        "\\u2016-\\u2017\\u2020-\\u2027\\u2030-\\u203E\\u2041-\\u2053\\u2055-\\u205E\\u2190-\\u23FF\\u2500-\\u2775" +
        "\\u2794-\\u2BFF\\u2E00-\\u2E7F\\u3001-\\u3003\\u3008-\\u3020\\u3030]"

const val OPERATOR_CHARACTER =
    "[/=\\-+!*%<>&|^~?\\u00A1-\\u00A7\\u00A9\\u00AB\\u00AC\\u00AE\\u00B0\\u00B1\\u00B6\\u00BB\\u00BF\\u00D7\\u00F7" +
        "\\u2016-\\u2017\\u2020-\\u2027\\u2030-\\u203E\\u2041-\\u2053\\u2055-\\u205E\\u2190-\\u23FF\\u2500-\\u2775" +
        "\\u2794-\\u2BFF\\u2E00-\\u2E7F\\u3001-\\u3003\\u3008-\\u3020\\u3030" +
        "\\u0300-\\u036F\\u1DC0-\\u1DFF\\u20D0-\\u20FF\\uFE00-\\uFE0F\\uFE20-\\uFE2F]"

const val OPERATOR = OPERATOR_HEAD + OPERATOR_CHARACTER + "*"

private const val IDENTIFIER_HEAD =
    "[a-zA-Z_\\u00A8\\u00AA\\u00AD\\u00AF\\u00B2-\\u00B5\\u00B7-\\u00BA\\u00BC-\\u00BE\\u00C0-\\u00D6" +
        "\\u00D8-\\u00F6\\u00F8-\\u00FF\\u0100-\\u02FF\\u0370-\\u167F\\u1681-\\u180D\\u180F-\\u1DBF" +
        "\\u1E00-\\u1FFF\\u200B-\\u200D\\u202A-\\u202E\\u203F-\\u2040\\u2054\\u2060-\\u206F\\u2070-\\u20CF" +
        "\\u2100-\\u218F\\u2460-\\u24FF\\u2776-\\u2793\\u2C00-\\u2DFF\\u2E80-\\u2FFF\\u3004-\\u3007" +
        "\\u3021-\\u302F\\u3031-\\u303F\\u3040-\\uD7FF\\uF900-\\uFD3D\\uFD40-\\uFDCF\\uFDF0-\\uFE1F" +
        "\\uFE30-\\uFE44\\uFE47-\\uFEFE\\uFF00-\\uFFFD]"

/** A character that may follow the first one of an identifier. */
const val OPERATOR_IDENTIFIER_CHARACTER =
    "[a-zA-Z_0-9\\u00A8\\u00AA\\u00AD\\u00AF\\u00B2-\\u00B5\\u00B7-\\u00BA\\u00BC-\\u00BE\\u00C0-\\u00D6" +
        "\\u00D8-\\u00F6\\u00F8-\\u00FF\\u0100-\\u02FF\\u0370-\\u167F\\u1681-\\u180D\\u180F-\\u1DBF" +
        "\\u1E00-\\u1FFF\\u200B-\\u200D\\u202A-\\u202E\\u203F-\\u2040\\u2054\\u2060-\\u206F\\u2070-\\u20CF" +
        "\\u2100-\\u218F\\u2460-\\u24FF\\u2776-\\u2793\\u2C00-\\u2DFF\\u2E80-\\u2FFF\\u3004-\\u3007" +
        "\\u3021-\\u302F\\u3031-\\u303F\\u3040-\\uD7FF\\uF900-\\uFD3D\\uFD40-\\uFDCF\\uFDF0-\\uFE1F" +
        "\\uFE30-\\uFE44\\uFE47-\\uFEFE\\uFF00-\\uFFFD\\u0300-\\u036F\\u1DC0-\\u1DFF\\u20D0-\\u20FF\\uFE20-\\uFE2F]"

const val IDENTIFIER = IDENTIFIER_HEAD + OPERATOR_IDENTIFIER_CHARACTER + "*"

const val TYPE_IDENTIFIER = "[A-Z]" + OPERATOR_IDENTIFIER_CHARACTER + "*"

@JvmField
val LITERALS = listOf("false", "nil", "true")

@JvmField
val PRECEDENCE_GROUP_KEYWORDS = listOf("assignment", "associativity", "higherThan", "left", "lowerThan", "none", "right")

/** Keywords that are patterns rather than words, and the keyword types. */
@JvmField
val REGEX_KEYWORDS = listOf(
    "as\\?", "as!", "fileprivate\\(set\\)", "init\\?", "init!", "internal\\(set\\)", "open\\(set\\)",
    "private\\(set\\)", "public\\(set\\)", "try\\?", "try!", "unowned\\(safe\\)", "unowned\\(unsafe\\)", "Any", "Self",
)

/** Bounds a keyword pattern: a word boundary after a word character, a non-boundary after any other. */
fun keywordWrapper(keyword: String): String =
    "\\b" + keyword + if (Regex("\\w$").containsMatchIn(keyword)) "\\b" else "\\B"

@JvmField
val OPTIONAL_DOT_KEYWORDS = listOf("init", "self").map(::keywordWrapper)
