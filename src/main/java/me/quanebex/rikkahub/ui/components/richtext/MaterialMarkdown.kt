/*
 * A message's markdown in the app's Material theme: the text is parsed (as a stream that may stop
 * mid-block while it is still arriving), and its blocks are rendered with the theme's colors and
 * type, highlighted code, typeset math, tables, zoomable images and details that open and close
 * (MaterialMarkdownDefaults), inside a selection container
 * unless the caller turns selection off.
 */
package me.quanebex.rikkahub.ui.components.richtext

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda10`
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import me.quanebex.bettertext.highlight.HighlightTextColorPalette
import me.quanebex.bettertext.markdown.InlineText
import me.quanebex.bettertext.markdown.LocalMarkdownContext
import me.quanebex.bettertext.markdown.MarkdownBlock
import me.quanebex.bettertext.markdown.MarkdownBlocks
import me.quanebex.bettertext.markdown.MarkdownComponents
import me.quanebex.bettertext.markdown.MarkdownContext
import me.quanebex.bettertext.markdown.MarkdownTheme
import me.quanebex.bettertext.markdown.ProvideMarkdownTextStyle
import me.quanebex.bettertext.markdown.parseMarkdown
import me.quanebex.ui.richtext.ZoomableAsyncImage

@Composable
internal fun MaterialMarkdown(
    content: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    theme: MarkdownTheme = materialMarkdownTheme(),
    components: MarkdownComponents = materialMarkdownComponents(),
    streaming: Boolean = false,
    selectable: Boolean = true,
) {
    val blocks = remember(content, streaming) { parseMarkdown(content, streaming) }
    val context = remember(theme, components) { MarkdownContext(theme, components) }
    CompositionLocalProvider(LocalMarkdownContext provides context) {
        ProvideMarkdownTextStyle(style.merge(TextStyle(color = style.color.takeIfSpecified() ?: MaterialTheme.colorScheme.onSurface))) {
            if (selectable) {
                val body: @Composable () -> Unit = { MarkdownBlocks(blocks, modifier) }
                RichTextCalls.selectableContent(body, currentComposer)
            } else {
                MarkdownBlocks(blocks, modifier)
            }
        }
    }
}

private fun Color.takeIfSpecified(): Color? = if (this != Color.Unspecified) this else null

@Composable
internal fun materialMarkdownTheme(): MarkdownTheme {
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    return remember(colors, typography) {
        MarkdownTheme(
            headings = listOf(
                typography.headlineMedium, typography.headlineSmall, typography.titleLarge,
                typography.titleMedium, typography.titleSmall, typography.labelLarge,
            ),
            link = SpanStyle(color = colors.primary, textDecoration = TextDecoration.Underline),
            inlineCode = SpanStyle(fontFamily = FontFamily.Monospace, background = colors.surfaceVariant),
            blockSpacing = 12.dp,
            markerColor = colors.primary,
            quoteColor = colors.outlineVariant,
            dividerColor = colors.outlineVariant,
            quotedText = null,
        )
    }
}

/** The colors of code scopes in the current theme. */
@Composable
internal fun materialCodePalette(): HighlightTextColorPalette {
    val colors = MaterialTheme.colorScheme
    return remember(colors) {
        HighlightTextColorPalette(
            mapOf(
                "keyword" to colors.primary, "built_in" to colors.tertiary, "type" to colors.tertiary,
                "literal" to colors.secondary, "number" to colors.secondary, "string" to Color(0xFF2E7D32),
                "comment" to colors.outline, "doctag" to colors.outline, "title" to colors.secondary,
                "params" to colors.onSurfaceVariant, "meta" to colors.outline, "variable" to colors.error,
                "symbol" to colors.secondary, "regexp" to Color(0xFF2E7D32), "subst" to colors.onSurface,
                "attr" to colors.tertiary, "tag" to colors.primary, "name" to colors.primary,
                "operator" to colors.primary, "selector-tag" to colors.primary,
            ),
        )
    }
}

@Composable
internal fun materialMarkdownComponents(): MarkdownComponents {
    val palette = materialCodePalette()
    return remember(palette) {
        MarkdownComponents(
            codeBlock = { block -> CodeBlockCard(block, palette) },
            table = { table -> MarkdownTable(table) },
            mathBlock = { formula -> MathBlock(formula) },
            details = { block, summary, body -> MaterialMarkdownDefaults.details(block, summary, body, currentComposer) },
            image = { image, _ ->
                ZoomableAsyncImage(
                    image.url, image.alt, Modifier.fillMaxWidth(), Alignment.Center, ContentScale.FillWidth, 1f,
                )
            },
        )
    }
}

/** A code block: its language over the highlighted code, which scrolls sideways. */
@Composable
private fun CodeBlockCard(block: MarkdownBlock.CodeBlock, palette: HighlightTextColorPalette) {
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier
            .fillMaxWidth()
            .background(colors.surfaceContainerHigh, RoundedCornerShape(8.dp))
            .padding(12.dp),
    ) {
        block.language?.let {
            Text(it, style = MaterialTheme.typography.labelSmall, color = colors.onSurfaceVariant)
        }
        // The highlighted code in the code font (MenuKt$$ExternalSyntheticLambda10's kind 3), its lines kept whole.
        Box(Modifier.horizontalScroll(rememberScrollState())) {
            `MenuKt$$ExternalSyntheticLambda10`(block.code, block.language.orEmpty(), palette, LocalTextStyle.current, 3).invoke(currentComposer, 0)
        }
    }
}

/** A table as a grid: the header row in bold, the cells of each column as wide as the widest. */
@Composable
private fun MarkdownTable(table: MarkdownBlock.Table) {
    val border = MaterialTheme.colorScheme.outlineVariant
    val columns = maxOf(table.header.size, table.rows.maxOfOrNull { it.size } ?: 0)
    Column(Modifier.horizontalScroll(rememberScrollState()).border(1.dp, border)) {
        (listOf(table.header) + table.rows).forEachIndexed { index, row ->
            Row {
                for (column in 0 until columns) {
                    val cell = row.getOrNull(column)
                    val cellModifier = Modifier.width(120.dp).border(0.5.dp, border).padding(8.dp)
                    if (index == 0) {
                        ProvideMarkdownTextStyle(TextStyle(fontWeight = FontWeight.Bold)) {
                            InlineText(cell?.content.orEmpty(), cellModifier)
                        }
                    } else {
                        InlineText(cell?.content.orEmpty(), cellModifier)
                    }
                }
            }
        }
    }
}
