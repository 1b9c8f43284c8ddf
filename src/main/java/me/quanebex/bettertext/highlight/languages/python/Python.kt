/*
 * The Python grammar: prompts, numbers, string literals with their prefixes (raw, bytes, unicode,
 * f-strings with substitutions), comments and type comments, def and class headers with their
 * parameters and bases, and decorators.
 */
package me.quanebex.bettertext.highlight.languages.python

import me.quanebex.bettertext.highlight.core.HASH_COMMENT_MODE
import me.quanebex.bettertext.highlight.core.Keywords
import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.keywords
import me.quanebex.bettertext.highlight.core.lookahead
import me.quanebex.bettertext.highlight.core.mode
import me.quanebex.bettertext.highlight.languages.ruby.RubyKtExternalSyntheticLambda0

private const val IDENT_RE = "[\\p{XID_Start}_]\\p{XID_Continue}*"

private val RESERVED_WORDS = listOf(
    "and", "as", "assert", "async", "await", "break", "case", "class", "continue", "def", "del", "elif", "else",
    "except", "finally", "for", "from", "global", "if", "import", "in", "is", "lambda", "match", "nonlocal|10",
    "not", "or", "pass", "raise", "return", "try", "while", "with", "yield",
)

private val BUILT_INS = listOf(
    "__import__", "abs", "all", "any", "ascii", "bin", "bool", "breakpoint", "bytearray", "bytes", "callable",
    "chr", "classmethod", "compile", "complex", "delattr", "dict", "dir", "divmod", "enumerate", "eval", "exec",
    "filter", "float", "format", "frozenset", "getattr", "globals", "hasattr", "hash", "help", "hex", "id",
    "input", "int", "isinstance", "issubclass", "iter", "len", "list", "locals", "map", "max", "memoryview",
    "min", "next", "object", "oct", "open", "ord", "pow", "print", "property", "range", "repr", "reversed",
    "round", "set", "setattr", "slice", "sorted", "staticmethod", "str", "sum", "super", "tuple", "type",
    "vars", "zip",
)

private fun begins(pattern: String): (Mode) -> Unit = { it.begin = pattern }

val PYTHON: Mode by lazy {
    val words: Keywords = keywords {
        pattern = "[A-Za-z]\\w+|__\\w+__"
        scope("keyword", RESERVED_WORDS)
        scope("built_in", BUILT_INS)
        literal(listOf("__debug__", "Ellipsis", "False", "None", "NotImplemented", "True"))
        scope(
            "type",
            listOf("Any", "Callable", "Coroutine", "Dict", "List", "Literal", "Generic", "Optional", "Sequence",
                "Set", "Tuple", "Type", "Union"),
        )
    }
    val prompt = mode { scope = "meta"; begin = "^(>>>|\\.\\.\\.) " }
    val subst = mode { scope = "subst"; begin = "\\{"; end = "\\}"; keywords = words; illegal = "#" }
    val literalBracket = mode { begin = "\\{\\{"; relevance = 0.0 }
    val string = mode { `PythonKt$$ExternalSyntheticLambda2`(prompt, literalBracket, subst, 0).invoke(this) }

    val digitpart = "[0-9](_?[0-9])*"
    val pointfloat = "(\\b($digitpart))?\\.($digitpart)|\\b($digitpart)\\."
    val follows = "\\b|" + RESERVED_WORDS.joinToString("|")
    val number = mode {
        scope = "number"
        relevance = 0.0
        variants = listOf(
            begins("(\\b($digitpart)|($pointfloat))[eE][+-]?($digitpart)[jJ]?(?=$follows)"),
            RubyKtExternalSyntheticLambda0(18),
            begins("\\b([1-9](_?[0-9])*|0+(_?0)*)[lLjJ]?(?=$follows)"),
            begins("\\b0[bB](_?[01])+[lL]?(?=$follows)"),
            begins("\\b0[oO](_?[0-7])+[lL]?(?=$follows)"),
            begins("\\b0[xX](_?[0-9a-fA-F])+[lL]?(?=$follows)"),
            begins("\\b($digitpart)[jJ](?=$follows)"),
        )
    }
    val commentType = mode {
        scope = "comment"
        begin = lookahead("# type:")
        end = "$"
        keywords = words
        contains = listOf(
            mode { begin = "# type:" },
            mode { begin = "#"; end = "\\b\\B"; endsWithParent = true },
        )
    }
    val params = mode { scope = "params" }
    params.variants = listOf(
        RubyKtExternalSyntheticLambda0(20),
        { m: Mode ->
            m.begin = "\\("
            m.end = "\\)"
            m.excludeBegin = true
            m.excludeEnd = true
            m.keywords = words
            m.contains = listOf(Mode.SELF, prompt, number, string, HASH_COMMENT_MODE)
        },
    )
    subst.contains = listOf(string, number, prompt)
    mode {
        name = "Python"
        aliases = listOf("python", "py", "gyp", "ipython")
        keywords = words
        illegal = "(</|\\?)|=>"
        contains = listOf(
            prompt,
            number,
            mode { scope = "variable.language"; match = "\\bself\\b" },
            mode { beginKeywords = "if"; relevance = 0.0 },
            mode { match = "\\bor\\b"; scope = "keyword" },
            string,
            commentType,
            HASH_COMMENT_MODE,
            mode {
                matchList = listOf("\\bdef", "\\s+", IDENT_RE)
                scopes = mapOf(1 to "keyword", 3 to "title.function")
                contains = listOf(params)
            },
            mode { RubyKtExternalSyntheticLambda0(21).invoke(this) },
            mode { scope = "meta"; begin = "^[\\t ]*@"; end = "(?=#)|$"; contains = listOf(number, params, string) },
        )
    }
}
