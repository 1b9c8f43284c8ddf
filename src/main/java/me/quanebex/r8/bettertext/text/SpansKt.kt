/*
 * R8 layer: me.quanebex.bettertext.text.SpansKt (the facade of Spans.kt) as the R8 output calls it.
 *   BetterText(text, modifier, style, inlineComposables, maxLines, composer, $changed, $default)
 *       -> BetterText of an AnnotatedString, what the mask leaves out taking its default
 */
package me.quanebex.r8.bettertext.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import me.quanebex.bettertext.text.BetterInline
import me.quanebex.r8.runComposable

object SpansKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun BetterText(
        text: AnnotatedString, modifier: Modifier?, style: TextStyle, inlineComposables: Map<*, *>?, maxLines: Int,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, changed) {
        me.quanebex.bettertext.text.BetterText(
            text,
            modifier ?: Modifier,
            style,
            if (defaults and 8 != 0 || inlineComposables == null) emptyMap() else inlineComposables as Map<String, BetterInline>,
            if (defaults and 16 != 0) Int.MAX_VALUE else maxLines,
        )
    }
}
