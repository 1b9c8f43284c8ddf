/*
 * Builds one of twenty-six preset Mode configurations on a target Mode, chosen by classId, and
 * wires the captured mode into it. Depending on the branch, the captured mode becomes the source
 * that the target is overwritten from, an entry in contains, or the starts continuation. Several
 * branches nest fresh instances of this class with the same captured mode (11 uses 0, 18 uses 17,
 * 23 uses 21 and 22), so one captured mode reaches every level. Some branches also pull variant
 * builders keyed by their own bytes from other languages.
 */
package me.quanebex.bettertext.highlight.core

import me.quanebex.bettertext.highlight.languages.latex.LatexKtExternalSyntheticLambda2
import me.quanebex.bettertext.highlight.languages.ruby.RubyKtExternalSyntheticLambda0
import me.quanebex.bettertext.highlight.languages.sql.SqlKtExternalSyntheticLambda2
import me.quanebex.bettertext.highlight.languages.swift.LITERALS
import me.quanebex.bettertext.highlight.languages.swift.PRECEDENCE_GROUP_KEYWORDS
import me.quanebex.bettertext.highlight.languages.swift.TYPE_IDENTIFIER
import me.quanebex.bettertext.latex.LatexKtLatex31ExternalSyntheticLambda0
import me.quanebex.document.pdf.PdfFileExternalSyntheticLambda0

// Mode configuration lambdas that capture another mode; classId selects which one runs
class ModeKtExternalSyntheticLambda0(
    private val mode: Mode,
    private val classId: Byte
) : (Mode) -> Unit {
    /**
     * The target is changed in place and nothing is returned. Fields that a branch leaves unset
     * keep whatever the target already held.
     */
    override fun invoke(target: Mode) {
        val mode = target
        // Only bytes 0 to 24 have their own branch; any other value, negative ones included, falls
        // through to the script-tag setup at the end.
        when (this.classId) {
            // Branches 0 and 1 do the same thing: the target takes its settings from the captured
            // mode through overwriteFrom. Branch 11 uses 0 as its first comment variant.
            0.toByte() -> {
                mode.overwriteFrom(this.mode)
            }
            1.toByte() -> {
                mode.overwriteFrom(this.mode)
            }
            2.toByte() -> {
                // Matches a call head such as "foo<int>(": a name, optional angle-bracket
                // arguments without '=', then "(". With returnBegin the text is scanned again by
                // contains, so TITLE_MODE can tag the name, and relevance 0 keeps this match out
                // of the score.
                mode.begin = "[a-zA-Z]\\w*\\s*(<[^=]+>\\s*)?\\("
                mode.returnBegin = true
                val mode2 = this.mode
                mode.contains = kotlin.collections.listOf(TITLE_MODE, mode2)
                mode.relevance = 0.0
            }
            3.toByte() -> {
                mode.scope = "string"
                // The pattern is a literal "$" followed by a quote. The two small modes take "{{"
                // and "}}" as plain pairs. The illegal newline means such a string can't run past
                // its line.
                mode.begin = "\\\$\""
                mode.end = "\""
                mode.illegal = "\\n"
                val mode2 = Mode()
                mode2.begin = "\\{\\{"
                val mode3 = Mode()
                mode3.begin = "\\}\\}"
                mode.contains = kotlin.collections.listOf(mode2, mode3, BACKSLASH_ESCAPE, this.mode)
            }
            4.toByte() -> {
                // The header runs from "namespace" up to the first "{", ";" or "=". Inside it, any
                // character other than whitespace or ':' that no contained mode consumes counts as
                // illegal.
                mode.beginKeywords = "namespace"
                mode.relevance = 0.0
                mode.end = "[\\{;=]"
                mode.illegal = "[^\\s:]"
                mode.contains = kotlin.collections.listOf(this.mode, C_LINE_COMMENT_MODE, C_BLOCK_COMMENT_MODE)
            }
            5.toByte() -> {
                // The three parts are "record", whitespace and a name whose letters may include
                // U+00C0–U+02B8. beginScopes tags parts 1 and 3 only, so "record Point" gives
                // keyword "record" and title.class "Point", while the space stays unscoped.
                mode.beginList = kotlin.collections.listOf("record", "\\s+", "[\\u00C0-\\u02B8a-zA-Z_\$][\\u00C0-\\u02B8a-zA-Z_\$0-9]*")
                mode.beginScopes = mapOf(1 to "keyword", 3 to "title.class")
                mode.contains = kotlin.collections.listOf(this.mode, C_LINE_COMMENT_MODE, C_BLOCK_COMMENT_MODE)
            }
            6.toByte() -> {
                // Group 1 is tagged keyword and group 3 title.function. The actual patterns come
                // from the two LatexKtExternalSyntheticLambda2 variants. A '%' inside counts as
                // illegal.
                mode.label = "func.def"
                val variants = mapOf(1 to "keyword", 3 to "title.function")
                mode.scopes = variants
                mode.contains = kotlin.collections.listOf(this.mode)
                mode.illegal = "%"
                mode.variants = kotlin.collections.listOf(
                    LatexKtExternalSyntheticLambda2(7.toByte()),
                    LatexKtExternalSyntheticLambda2(8.toByte())
                )
            }
            7.toByte() -> {
                // For "get name(", "get" becomes a keyword and "name" a title.function. The
                // lookahead requires "(" without consuming it, and mode2 then consumes an empty
                // "()".
                mode.matchList = kotlin.collections.listOf("get|set", "\\s+", "[A-Za-z\$_][0-9A-Za-z\$_]*", "(?=\\()")
                mode.scopes = mapOf(1 to "keyword", 3 to "title.function")
                val mode2 = Mode()
                mode2.begin = "\\(\\)"
                mode.contains = kotlin.collections.listOf(mode2, this.mode)
            }
            8.toByte() -> {
                // Matches a header such as "const f = async (a) =>". The final lookahead accepts
                // either a single identifier or a parameter list nested up to three levels of
                // parentheses before "=>". Only parts 1 and 3 are scoped, so "async" is left to
                // the keywords set on the next lines.
                val arr = kotlin.collections.listOf(
                    "const|var|let",
                    "\\s+",
                    "[A-Za-z\$_][0-9A-Za-z\$_]*",
                    "\\s*",
                    "=\\s*",
                    "(async\\s*)?",
                    lookahead("(\\([^()]*(\\([^()]*(\\([^()]*\\)[^()]*)*\\)[^()]*)*\\)|[a-zA-Z_]\\w*)\\s*=>")
                )
                mode.matchList = arr
                val list = keywords("async")
                mode.keywords = list
                val variants = mapOf(1 to "keyword", 3 to "title.function")
                mode.scopes = variants
                mode.contains = kotlin.collections.listOf(this.mode)
            }
            9.toByte() -> {
                mode.label = "func.def"
                // Matches a name that is not "function", followed by balanced parentheses up to
                // three levels deep and then "{", as in "render(a, (b)) {". With returnBegin the
                // text is rescanned, so mode3, set from TITLE_MODE's copy with an identifier
                // pattern, tags the name as title.function.
                mode.begin = "\\b(?!function)[a-zA-Z_]\\w*\\([^()]*(\\([^()]*(\\([^()]*\\)[^()]*)*\\)[^()]*)*\\)\\s*\\{"
                mode.returnBegin = true
                val mode2 = TITLE_MODE
                val mode3 = mode2.copy()
                val str = "[A-Za-z\$_][0-9A-Za-z\$_]*"
                mode3.begin = str
                mode3.scope = "title.function"
                mode.contains = kotlin.collections.listOf(this.mode, mode3)
            }
            10.toByte() -> {
                mode.scope = "string"
                // A backslash escape starts one character before an escaped backtick, so
                // BACKSLASH_ESCAPE consumes "\`" before the closing backtick can match.
                mode.begin = "`"
                mode.end = "`"
                mode.contains = kotlin.collections.listOf(BACKSLASH_ESCAPE, this.mode)
            }
            11.toByte() -> {
                // Three comment forms share the "comment" scope. The first is a nested instance
                // with classId 0, so it copies the captured mode; the other two are variants of
                // the block and line comment modes.
                mode.scope = "comment"
                val arr = kotlin.collections.listOf(
                    ModeKtExternalSyntheticLambda0(this.mode, 0.toByte()),
                    C_BLOCK_COMMENT_MODE.variant(),
                    C_LINE_COMMENT_MODE.variant()
                )
                mode.variants = arr
            }
            12.toByte() -> {
                // A parenthesised group whose only content is the captured mode. Nesting happens
                // only if the captured mode itself contains this group.
                mode.begin = "\\("
                mode.end = "\\)"
                mode.contains = kotlin.collections.listOf(this.mode)
            }
            13.toByte() -> {
                mode.scope = "function"
                // For "function get-item(x) {", returnBegin lets mode2 retag "function" as a
                // keyword, mode3 accepts the hyphenated title "get-item", and mode4 holds "(x)" as
                // params with the captured mode inside. The end is a "{" or the end of the line,
                // and excludeEnd keeps the brace out of the scope.
                mode.begin = "function\\s+"
                mode.end = "\\s*\\{|\$"
                mode.excludeEnd = true
                mode.returnBegin = true
                mode.relevance = 0.0
                val mode2 = Mode()
                mode2.begin = "function"
                val d = 0.0
                mode2.relevance = d
                mode2.scope = "keyword"
                val mode3 = Mode()
                mode3.scope = "title"
                mode3.begin = "\\w[\\w\\d]*((-)[\\w\\d]+)*"
                mode3.relevance = d
                val mode4 = Mode()
                mode4.begin = "\\("
                mode4.end = "\\)"
                mode4.scope = "params"
                mode4.relevance = d
                mode4.contains = kotlin.collections.listOf(this.mode)
                mode.contains = kotlin.collections.listOf(mode2, mode3, mode4)
            }
            14.toByte() -> {
                // Any non-space character that no contained mode consumes is illegal here. The
                // contents are comment lines starting with "!" or "#", a key line built from the
                // two RubyKtExternalSyntheticLambda0 variants, and a key standing alone at the end
                // of a line.
                mode.illegal = "\\S"
                val mode2 = Mode()
                mode2.returnBegin = true
                val variants = kotlin.collections.listOf(
                    RubyKtExternalSyntheticLambda0(13.toByte()),
                    RubyKtExternalSyntheticLambda0(14.toByte())
                )
                mode2.variants = variants
                val mode3 = Mode()
                mode3.scope = "attr"
                // A key is a run of characters other than backslash, ':', '=', space, tab, form
                // feed or newline, or any backslash-escaped character, so "a\:b" stays one key.
                // endsParent closes mode2 right after the key, and starts then hands the rest of
                // the line to the captured mode.
                mode3.begin = "([^\\\\:= \\t\\f\\n]|\\\\.)+"
                mode3.endsParent = true
                mode2.contains = kotlin.collections.listOf(mode3)
                mode2.starts = this.mode
                val mode4 = Mode()
                mode4.scope = "attr"
                mode4.begin = "([^\\\\:= \\t\\f\\n]|\\\\.)+[ \\t\\f]*$"
                mode.contains = kotlin.collections.listOf(comment("^\\s*[!#]", "\$"), mode2, mode4)
            }
            15.toByte() -> {
                // The optional prefix is u, b, r, br or rb in either case. Relevance 10 makes a
                // triple-quoted string a strong signal.
                mode.begin = "([uU]|[bB]|[rR]|[bB][rR]|[rR][bB])?'''"
                mode.end = "'''"
                mode.contains = kotlin.collections.listOf(BACKSLASH_ESCAPE, this.mode)
                mode.relevance = 10.0
            }
            16.toByte() -> {
                // This is the same as branch 15 but with three double quotes as the delimiter.
                mode.begin = "([uU]|[bB]|[rR]|[bB][rR]|[rR][bB])?\"\"\""
                mode.end = "\"\"\""
                mode.contains = kotlin.collections.listOf(BACKSLASH_ESCAPE, this.mode)
                mode.relevance = 10.0
            }
            17.toByte() -> {
                // The opener is "<<", then an optional "-" or "~", then an optional quote. The
                // lookahead only accepts it if a word such as EOS is followed further down by a
                // line made of whitespace and the same word, as in "<<~EOS ... EOS".
                val str2 =
                    arrayOf("<<[-~]?'?", lookahead("(\\w+)(?=\\W)[^\\n]*\\n(?:[^\\n]*\\n)*?\\s*\\1\\b"))
                        .joinToString("")
                mode.begin = str2
                // mode2 is first configured by PdfFileExternalSyntheticLambda0 with the captured
                // mode and then passed to endSameAsBegin, in that order, before becoming the only
                // content.
                val lambda = PdfFileExternalSyntheticLambda0(this.mode, 3.toByte())
                val mode2 = Mode()
                lambda.invoke(mode2)
                endSameAsBegin(mode2)
                mode.contains = kotlin.collections.listOf(mode2)
            }
            18.toByte() -> {
                // The contains set here applies to every variant below. The variants are the
                // SqlKtExternalSyntheticLambda2 bytes listed (no 4 or 14) plus branch 17 of this
                // class, which is the heredoc form.
                mode.scope = "string"
                mode.contains = kotlin.collections.listOf(BACKSLASH_ESCAPE, this.mode)
                val arr = kotlin.collections.listOf(
                    SqlKtExternalSyntheticLambda2(1.toByte()),
                    SqlKtExternalSyntheticLambda2(10.toByte()),
                    SqlKtExternalSyntheticLambda2(11.toByte()),
                    SqlKtExternalSyntheticLambda2(12.toByte()),
                    SqlKtExternalSyntheticLambda2(13.toByte()),
                    SqlKtExternalSyntheticLambda2(15.toByte()),
                    SqlKtExternalSyntheticLambda2(16.toByte()),
                    SqlKtExternalSyntheticLambda2(17.toByte()),
                    SqlKtExternalSyntheticLambda2(18.toByte()),
                    SqlKtExternalSyntheticLambda2(19.toByte()),
                    SqlKtExternalSyntheticLambda2(2.toByte()),
                    SqlKtExternalSyntheticLambda2(3.toByte()),
                    SqlKtExternalSyntheticLambda2(5.toByte()),
                    SqlKtExternalSyntheticLambda2(6.toByte()),
                    SqlKtExternalSyntheticLambda2(7.toByte()),
                    SqlKtExternalSyntheticLambda2(8.toByte()),
                    SqlKtExternalSyntheticLambda2(9.toByte()),
                    ModeKtExternalSyntheticLambda0(this.mode, 17.toByte())
                )
                mode.variants = arr
            }
            19.toByte() -> {
                // The three parts are the word "precedencegroup", whitespace and TYPE_IDENTIFIER,
                // tagged as keyword and title. The body runs to "}", with
                // PRECEDENCE_GROUP_KEYWORDS and LITERALS joined into one keyword set.
                val arr = kotlin.collections.listOf(
                    "precedencegroup",
                    "\\s+",
                    TYPE_IDENTIFIER
                )
                mode.beginList = arr
                val variants = mapOf(1 to "keyword", 3 to "title")
                mode.beginScopes = variants
                mode.contains = kotlin.collections.listOf(this.mode)
                val list = PRECEDENCE_GROUP_KEYWORDS + LITERALS
                val keywords = Keywords.of(list)
                mode.keywords = keywords
                mode.end = "\\}"
            }
            20.toByte() -> {
                // An "<?xml" opening has relevance 10, so it counts heavily in the score.
                mode.begin = "<\\?xml"
                mode.relevance = 10.0
                mode.contains = kotlin.collections.listOf(this.mode)
            }
            21.toByte() -> {
                // This branch gives a double-quoted value and branch 22 a single-quoted one.
                // Branch 23 uses both.
                mode.begin = "\""
                mode.end = "\""
                mode.contains = kotlin.collections.listOf(this.mode)
            }
            22.toByte() -> {
                mode.begin = "'"
                mode.end = "'"
                mode.contains = kotlin.collections.listOf(this.mode)
            }
            23.toByte() -> {
                // For lang="en", mode2 tags "lang" as attr, and mode3 takes "=" plus trailing
                // space. mode4 then holds the string value, and because of endsParent the value
                // closes mode3. The whole list ends with its parent tag, and a "<" inside counts
                // as illegal.
                mode.endsWithParent = true
                mode.illegal = "<"
                mode.relevance = 0.0
                val mode2 = Mode()
                mode2.scope = "attr"
                val str3 = "[\\p{L}0-9._:-]+"
                mode2.begin = str3
                val d = 0.0
                mode2.relevance = d
                val mode3 = Mode()
                mode3.begin = "=\\s*"
                mode3.relevance = d
                val mode4 = Mode()
                mode4.scope = "string"
                mode4.endsParent = true
                val variants = kotlin.collections.listOf(
                    ModeKtExternalSyntheticLambda0(this.mode, 21.toByte()),
                    ModeKtExternalSyntheticLambda0(this.mode, 22.toByte()),
                    LatexKtLatex31ExternalSyntheticLambda0(15.toByte())
                )
                mode4.variants = variants
                mode3.contains = kotlin.collections.listOf(mode4)
                mode.contains = kotlin.collections.listOf(mode2, mode3)
            }
            24.toByte() -> {
                // The opening tag runs up to ">", and its keywords tag the word "style" with the
                // name scope. After that, starts hands the following text to mode2, which runs
                // until "</style>". returnEnd leaves that closing tag unconsumed.
                mode.scope = "tag"
                mode.begin = "<style(?=\\s|>)"
                mode.end = ">"
                val builder = KeywordsBuilder()
                builder.scope("name", "style")
                mode.keywords = Keywords(builder.pattern, builder.groups.toList())
                mode.contains = kotlin.collections.listOf(this.mode)
                val mode2 = Mode()
                mode2.end = "</style>"
                mode2.returnEnd = true
                mode2.subLanguageList = kotlin.collections.listOf("css", "xml")
                mode.starts = mode2
            }
            else -> {
                // The script tag follows the same pattern as branch 24, except its body is handed
                // to javascript, handlebars or xml until "</script>".
                mode.scope = "tag"
                mode.begin = "<script(?=\\s|>)"
                mode.end = ">"
                val builder = KeywordsBuilder()
                builder.scope("name", "script")
                mode.keywords = Keywords(builder.pattern, builder.groups.toList())
                mode.contains = kotlin.collections.listOf(this.mode)
                val mode2 = Mode()
                mode2.end = "</script>"
                mode2.returnEnd = true
                mode2.subLanguageList = kotlin.collections.listOf("javascript", "handlebars", "xml")
                mode.starts = mode2
            }
        }
    }
}
