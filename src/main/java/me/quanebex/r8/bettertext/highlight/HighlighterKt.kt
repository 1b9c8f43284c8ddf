/*
 * R8 layer: me.quanebex.bettertext.highlight.HighlighterKt (the facade of Highlighter.kt) as the R8
 * output calls it.
 *   rememberHighlightedCode(code, language, palette, composer, $changed) -> rememberHighlightedCode
 */
package me.quanebex.r8.bettertext.highlight

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import me.quanebex.bettertext.highlight.HighlightTextColorPalette
import me.quanebex.r8.runComposableFor

object HighlighterKt {
    @JvmStatic
    fun rememberHighlightedCode(code: String, language: String, palette: HighlightTextColorPalette, composer: Composer, changed: Int): AnnotatedString =
        runComposableFor(composer) { me.quanebex.bettertext.highlight.rememberHighlightedCode(code, language, palette) }
}
