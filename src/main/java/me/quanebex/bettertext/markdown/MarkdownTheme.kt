/*
 * Groups immutable Markdown styling values: heading span styles, link and inline-code styles,
 * block spacing, three colors and an optional quoted-text style.
 */
package me.quanebex.bettertext.markdown

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class MarkdownTheme(
    val headings: List<TextStyle>,
    val link: SpanStyle,
    val inlineCode: SpanStyle,
    val blockSpacing: Dp,
    val markerColor: Color,
    val quoteColor: Color,
    val dividerColor: Color,
    val quotedText: SpanStyle?,
)
