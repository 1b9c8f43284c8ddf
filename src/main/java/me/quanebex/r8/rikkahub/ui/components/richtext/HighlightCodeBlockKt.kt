/*
 * R8 layer: what the R8 output calls on the highlighted code block's facade.
 *   codeTextStyle(style, composer) -> [style] in the theme's code font (JetbrainsMono), as the
 *       highlighted code is shown (MenuKt$$ExternalSyntheticLambda10's kind 3)
 */
package me.quanebex.r8.rikkahub.ui.components.richtext

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import me.quanebex.rikkahub.ui.theme.JetbrainsMono

object HighlightCodeBlockKt {
    @JvmStatic
    fun codeTextStyle(style: TextStyle, composer: Composer): TextStyle = style.merge(TextStyle(fontFamily = JetbrainsMono))
}
