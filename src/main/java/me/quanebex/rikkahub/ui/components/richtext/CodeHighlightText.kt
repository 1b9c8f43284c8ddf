/*
 * Code highlighted by language, in the given font and palette; code in a language that no grammar
 * knows shows plain.
 */
package me.quanebex.rikkahub.ui.components.richtext

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import me.quanebex.bettertext.highlight.HighlightTextColorPalette
import me.quanebex.bettertext.highlight.rememberHighlightedCode
import me.quanebex.bettertext.text.BetterText

/**
 * [softWrap] false keeps each line whole and lets the code scroll sideways; [maxLines] cuts it off
 * with an ellipsis ([overflow]); [minLines] keeps room for that many lines.
 */
@Composable
internal fun CodeHighlightText(
    code: String,
    language: String,
    modifier: Modifier = Modifier,
    colorPalette: HighlightTextColorPalette,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
) {
    val style = LocalTextStyle.current.merge(
        TextStyle(fontSize = fontSize, fontFamily = fontFamily, fontWeight = fontWeight, lineHeight = lineHeight),
    )
    val minHeight = with(LocalDensity.current) {
        val line = if (style.lineHeight.isSpecified) style.lineHeight else style.fontSize * 1.2f
        if (line.isSpecified && minLines > 1) (line * minLines).toDp() else null
    }
    BetterText(
        text = rememberHighlightedCode(code, language, colorPalette),
        modifier = modifier
            .then(if (softWrap) Modifier else Modifier.horizontalScroll(rememberScrollState()))
            .then(if (minHeight != null) Modifier.heightIn(min = minHeight) else Modifier),
        style = style,
        maxLines = if (overflow == TextOverflow.Visible) Int.MAX_VALUE else maxLines,
    )
}
