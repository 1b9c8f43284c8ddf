/*
 * Highlights code by language name: the known grammars (Lua, PowerShell, Python, Ruby, HTML/XML)
 * are found by name or alias, compiled once, and their scoped ranges become colored spans through
 * a palette. Code in a language that no grammar knows stays plain.
 */
package me.quanebex.bettertext.highlight

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import java.util.concurrent.ConcurrentHashMap
import me.quanebex.bettertext.highlight.core.CompiledLanguage
import me.quanebex.bettertext.highlight.core.HighlightResult
import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.compile
import me.quanebex.bettertext.highlight.core.highlight
import me.quanebex.bettertext.highlight.languages.lua.LUA
import me.quanebex.bettertext.highlight.languages.powershell.POWERSHELL
import me.quanebex.bettertext.highlight.languages.python.PYTHON
import me.quanebex.bettertext.highlight.languages.ruby.RUBY
import me.quanebex.bettertext.highlight.languages.xml.XML

/**
 * The color of each scope. A dotted scope without a color of its own takes its first part's, so
 * "title.function" falls back to "title".
 */
@Immutable
data class HighlightTextColorPalette(val colors: Map<String, Color>) {
    fun colorOf(scope: String): Color? = colors[scope] ?: colors[scope.substringBefore('.')]
}

private val languages: List<Mode> by lazy { listOf(LUA, POWERSHELL, PYTHON, RUBY, XML) }
private val compiled = ConcurrentHashMap<Mode, CompiledLanguage>()

/** The compiled grammar for a language name or alias, case ignored; null for an unknown language. */
fun findLanguage(name: String): CompiledLanguage? {
    val key = name.trim().lowercase()
    val language = languages.firstOrNull { key in it.aliases } ?: return null
    return compiled.getOrPut(language) { compile(language) }
}

/** The scoped ranges of [code] in [language], or null when the language is unknown. */
fun highlightCode(code: String, language: String): HighlightResult? =
    findLanguage(language)?.let { highlight(it, code, ::findLanguage) }

/** [code] with the colors of its scopes; plain when the language is unknown. */
fun highlightedString(code: String, language: String, palette: HighlightTextColorPalette): AnnotatedString {
    val result = highlightCode(code, language) ?: return AnnotatedString(code)
    return buildAnnotatedString {
        append(code)
        // Inner ranges come after the ranges around them, so their colors are applied last.
        for (span in result.spans) {
            val color = palette.colorOf(span.scope) ?: continue
            addStyle(SpanStyle(color = color), span.start, span.end)
        }
    }
}

@Composable
fun rememberHighlightedCode(code: String, language: String, palette: HighlightTextColorPalette): AnnotatedString =
    remember(code, language, palette) { highlightedString(code, language, palette) }
