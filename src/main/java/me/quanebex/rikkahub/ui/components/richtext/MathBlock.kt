/*
 * A LaTeX formula of a message as a display block in the text's size and color; one that does not
 * parse shows its source and the error.
 */
package me.quanebex.rikkahub.ui.components.richtext

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import me.quanebex.bettertext.latex.LatexBlock
import me.quanebex.bettertext.markdown.LocalMarkdownTextStyle

@Composable
internal fun MathBlock(latex: String, modifier: Modifier = Modifier, textColor: Color = Color.Unspecified) {
    val style = LocalMarkdownTextStyle.current.takeIf { it.fontSize.isSpecified } ?: LocalTextStyle.current
    val sizePx = with(LocalDensity.current) { (if (style.fontSize.isSpecified) style.fontSize else 16.sp).toPx() }
    val color = textColor.takeOrElse { style.color.takeOrElse { LocalContentColor.current } }
    LatexBlock(latex, modifier, color, Color.Transparent, sizePx, emptyMap())
}
