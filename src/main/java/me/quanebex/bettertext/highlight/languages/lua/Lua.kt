/*
 * The Lua grammar: line and long-bracket comments, the function header, numbers, quoted strings
 * and long-bracket strings ([[ ... ]], [==[ ... ]==]), with Lua's keywords, literals and standard
 * library names.
 */
package me.quanebex.bettertext.highlight.languages.lua

import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.UNDERSCORE_IDENT_RE
import me.quanebex.bettertext.highlight.core.comment
import me.quanebex.bettertext.highlight.core.keywords
import me.quanebex.bettertext.highlight.core.mode

private const val OPENING_LONG_BRACKET = "\\[=*\\["
private const val CLOSING_LONG_BRACKET = "\\]=*\\]"

val LUA: Mode by lazy {
    val longBrackets = mode { begin = OPENING_LONG_BRACKET; end = CLOSING_LONG_BRACKET }
    longBrackets.contains = listOf(Mode.SELF)
    val comments = listOf(
        comment("--(?!$OPENING_LONG_BRACKET)", "$"),
        comment("--$OPENING_LONG_BRACKET", CLOSING_LONG_BRACKET).apply {
            contains = listOf(longBrackets) + contains
            relevance = 10.0
        },
    )
    val words = keywords {
        pattern = UNDERSCORE_IDENT_RE
        scope("literal", "true", "false", "nil")
        scope(
            "keyword",
            "and break do else elseif end for goto if in local not or repeat return then until while".split(' '),
        )
        scope(
            "built_in",
            ("_G _ENV _VERSION __index __newindex __mode __call __metatable __tostring __len __gc __add __sub " +
                "__mul __div __mod __pow __concat __unm __eq __lt __le assert collectgarbage dofile error getfenv " +
                "getmetatable ipairs load loadfile loadstring module next pairs pcall print rawequal rawget rawset " +
                "require select setfenv setmetatable tonumber tostring type unpack xpcall arg self coroutine " +
                "resume yield status wrap create running debug getupvalue sethook gethook setlocal traceback " +
                "getinfo setupvalue getlocal getregistry io lines write close flush open output read stderr stdin " +
                "input stdout popen tmpfile math log max acos huge ldexp pi cos tanh pow deg tan cosh sinh random " +
                "randomseed frexp ceil floor rad abs sqrt modf asin min mod fmod log10 atan2 exp sin atan os exit " +
                "setlocale date getenv difftime remove time clock tmpname rename execute package preload loadlib " +
                "loaded loaders cpath config path seeall string sub upper len gfind rep find match char dump " +
                "gmatch reverse byte format gsub lower table setn insert getn foreachi maxn foreach concat sort").split(' '),
        )
    }
    mode {
        name = "Lua"
        aliases = listOf("lua", "pluto")
        `LuaKt$$ExternalSyntheticLambda0`(words, comments, longBrackets).invoke(this)
    }
}
