/*
 * The Ruby grammar: comments (with YARD tags, =begin blocks and __END__), strings in all their
 * delimiters with #{} substitutions and heredocs, class, module and method definitions, symbols,
 * numbers, variables, block parameters, regular expressions after operators, and irb prompts.
 */
package me.quanebex.bettertext.highlight.languages.ruby

import me.quanebex.bettertext.highlight.core.BACKSLASH_ESCAPE
import me.quanebex.bettertext.highlight.core.IDENT_RE
import me.quanebex.bettertext.highlight.core.MATCH_NOTHING_RE
import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.ModeKtExternalSyntheticLambda0
import me.quanebex.bettertext.highlight.core.UNDERSCORE_IDENT_RE
import me.quanebex.bettertext.highlight.core.comment
import me.quanebex.bettertext.highlight.core.either
import me.quanebex.bettertext.highlight.core.keywords
import me.quanebex.bettertext.highlight.core.mode

private const val RUBY_METHOD_RE = "([a-zA-Z_]\\w*[!?=]?|[-+~]@|<<|>>|=~|===?|<=>|[<>]=?|\\*\\*|[-/+%^&*~`|]|\\[\\]=?)"

val RUBY: Mode by lazy {
    val className = either("\\b([A-Z]+[a-z0-9]+)+", "\\b([A-Z]+[a-z0-9]+)+[A-Z]+")
    val classNameWithNamespace = "$className(::\\w+)*"
    val words = keywords {
        scope("variable.constant", "__FILE__", "__LINE__", "__ENCODING__")
        scope("variable.language", "self", "super")
        scope(
            "keyword",
            ("alias and begin BEGIN break case class defined do else elsif end END ensure for if in module next " +
                "not or redo require rescue retry return then undef unless until when while yield include extend " +
                "prepend public private protected raise throw").split(' '),
        )
        scope("built_in", "proc lambda attr_accessor attr_reader attr_writer define_method private_constant module_function".split(' '))
        literal(listOf("true", "false", "nil"))
    }
    val yardDocTag = mode { scope = "doctag"; begin = "@[A-Za-z]+" }
    val irbObject = mode { begin = "#<"; end = ">" }
    val comments = listOf(
        comment("#", "$").apply { contains = listOf(yardDocTag) },
        comment("^=begin", "^=end").apply { contains = listOf(yardDocTag); relevance = 10.0 },
        comment("^__END__", MATCH_NOTHING_RE),
    )
    val subst = mode { scope = "subst"; begin = "#\\{"; end = "\\}"; keywords = words }
    val string = mode { ModeKtExternalSyntheticLambda0(subst, 18).invoke(this) }

    val decimal = "[1-9](_?[0-9])*|0"
    val digits = "[0-9](_?[0-9])*"
    val number = mode {
        scope = "number"
        relevance = 0.0
        variants = listOf(
            { m: Mode -> m.begin = "\\b($decimal)(\\.($digits))?([eE][+-]?($digits)|r)?i?\\b" },
            RubyKtExternalSyntheticLambda0(24),
            RubyKtExternalSyntheticLambda0(25),
            RubyKtExternalSyntheticLambda0(26),
            RubyKtExternalSyntheticLambda0(27),
            RubyKtExternalSyntheticLambda0(28),
        )
    }
    val params = mode {
        variants = listOf(
            RubyKtExternalSyntheticLambda0(29),
            { m: Mode ->
                m.scope = "params"
                m.begin = "\\("
                m.end = "(?=\\))"
                m.excludeBegin = true
                m.endsParent = true
                m.keywords = words
            },
        )
    }
    val includeExtend = mode {
        matchList = listOf("(include|extend)\\s+", classNameWithNamespace)
        scopes = mapOf(2 to "title.class")
        keywords = words
    }
    val classDefinition = mode {
        variants = listOf(
            { m: Mode -> m.matchList = listOf("class\\s+", classNameWithNamespace, "\\s+<\\s+", classNameWithNamespace) },
            { m: Mode -> m.matchList = listOf("\\b(class|module)\\s+", classNameWithNamespace) },
        )
        scopes = mapOf(2 to "title.class", 4 to "title.class.inherited")
        keywords = words
    }
    val upperCaseConstant = mode { relevance = 0.0; match = "\\b[A-Z][A-Z_0-9]+\\b"; scope = "variable.constant" }
    val methodDefinition = mode {
        matchList = listOf("def", "\\s+", RUBY_METHOD_RE)
        scopes = mapOf(1 to "keyword", 3 to "title.function")
        contains = listOf(params)
    }
    val objectCreation = mode {
        relevance = 0.0
        matchList = listOf(classNameWithNamespace, "\\.new[. (]")
        scopes = mapOf(1 to "title.class")
    }
    val classReference = mode { relevance = 0.0; match = className; scope = "title.class" }
    val defaultContains = listOf(
        string,
        classDefinition,
        includeExtend,
        objectCreation,
        upperCaseConstant,
        classReference,
        methodDefinition,
        mode { begin = "$IDENT_RE::" },
        mode { scope = "symbol"; begin = "$UNDERSCORE_IDENT_RE(!|\\?)?:"; relevance = 0.0 },
        mode {
            scope = "symbol"
            begin = ":(?!\\s)"
            contains = listOf(string, mode { begin = RUBY_METHOD_RE })
            relevance = 0.0
        },
        number,
        mode { scope = "variable"; begin = "(\\$\\W)|((\\$|@@?)(\\w+))(?=[^@$?])(?![A-Za-z])(?![@$?'])" },
        mode {
            scope = "params"
            begin = "\\|(?!=)"
            end = "\\|"
            excludeBegin = true
            excludeEnd = true
            relevance = 0.0
            keywords = words
        },
        mode { `RubyKt$$ExternalSyntheticLambda7`(irbObject, comments, subst, 0).invoke(this) },
    ) + irbObject + comments
    subst.contains = defaultContains
    params.contains = defaultContains

    val simplePrompt = "[>?]>"
    val defaultPrompt = "[\\w#]+\\(\\w+\\):\\d+:\\d+[>*]"
    val rvmPrompt = "(\\w+-)?\\d+\\.\\d+\\.\\d+(p\\d+)?[^\\d][^>]+>"
    val irb = listOf(
        mode { begin = "^\\s*=>"; starts = mode { end = "$"; contains = defaultContains } },
        mode {
            scope = "meta.prompt"
            begin = "^($simplePrompt|$defaultPrompt|$rvmPrompt)(?=[ ])"
            starts = mode { end = "$"; keywords = words; contains = defaultContains }
        },
    )
    val shebang = mode {
        scope = "meta"
        begin = "^#![ ]*/.*\\bruby\\b.*"
        end = "$"
        relevance = 0.0
        onBegin = { match, response -> if (match.index != 0) response.isMatchIgnored = true }
    }
    mode {
        name = "Ruby"
        aliases = listOf("ruby", "rb", "gemspec", "podspec", "thor", "irb")
        keywords = words
        illegal = "/\\*"
        contains = listOf(shebang) + irb + irbObject + comments + defaultContains
    }
}
