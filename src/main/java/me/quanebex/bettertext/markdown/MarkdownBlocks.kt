/*
 * Renders parsed markdown blocks as a vertical Compose column. Each block is dispatched to its own
 * renderer, and optional overrides from the markdown context's components are used first when they
 * are set. Lists, quotes and details render their children by calling back into MarkdownBlocks, so
 * nesting is handled by recursion. Text style and list depth reach nested calls through
 * composition locals rather than parameters. Colours the theme leaves unspecified fall back to the
 * current text colour at reduced alpha.
 */
package me.quanebex.bettertext.markdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import me.quanebex.bettertext.text.BetterText
import me.quanebex.rikkahub.RouteActivityLambda22

/**
 * Nesting depth of lists, 0 outside any list; ListBlock provides one more than it read for
 * everything inside its items, and the value picks the bullet glyph.
 */
val LocalListDepth = staticCompositionLocalOf { 0 }

/**
 * Bullets cycle by depth: depth 0 gives "•", 1 gives "◦", 2 gives "▪", and depth 3 wraps back to
 * "•".
 */
private val BULLETS = listOf("•", "◦", "▪")

/**
 * Stacks blocks with blockSpacing between them. Only index 0 is flagged first, so a heading that
 * opens the column gets no top padding. List items pass their own spacing here instead of the
 * theme default.
 */
@Composable
internal fun MarkdownBlocks(
    blocks: List<MarkdownBlock>,
    modifier: Modifier = Modifier,
    blockSpacing: Dp = LocalMarkdownContext.current.theme.blockSpacing,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(blockSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        blocks.forEachIndexed { index, block ->
            MarkdownBlockNode(block = block, first = index == 0)
        }
    }
}

@Composable
private fun MarkdownBlockNode(block: MarkdownBlock, first: Boolean) {
    // Component entries are optional; when one is null the built-in renderer is used.
    val components = LocalMarkdownContext.current.components
    // The table fallback prints block.source when present. Otherwise it rebuilds the text with the
    // header row first and cells joined by " | ", e.g. header [A, B] and row [1, 2] give "A | B\n1
    // | 2".
    when (block) {
        is MarkdownBlock.Paragraph -> WithTextStyle(block.style) {
            InlineContent(block.content)
        }

        is MarkdownBlock.Heading -> HeadingBlock(block, first)
        is MarkdownBlock.CodeBlock -> components.codeBlock?.invoke(block) ?: SourceText(block.code)
        is MarkdownBlock.Quote -> QuoteBlock(block)
        is MarkdownBlock.ListBlock -> ListBlock(block)
        is MarkdownBlock.Table -> components.table?.invoke(block)
            ?: SourceText(
                block.source ?: (listOf(block.header) + block.rows).joinToString("\n") { row ->
                    RouteActivityLambda22(17).invoke(row) as String
                },
            )

        is MarkdownBlock.Divider -> Divider()
        is MarkdownBlock.Details -> DetailsBlock(block)
        is MarkdownBlock.Container -> WithTextStyle(block.style) {
            InlineContent(block.content)
        }
    }
}

@Composable
private fun HeadingBlock(block: MarkdownBlock.Heading, first: Boolean) {
    val theme = LocalMarkdownContext.current.theme
    // Heading level n uses headings[n - 1]. A level outside the theme list, such as 0 or one past
    // its size, falls back to TextStyle.Default.
    val headingStyle = theme.headings.getOrNull(block.level - 1) ?: TextStyle.Default
    // The block's own style is provided inside the heading style, so it is applied after it.
    ProvideMarkdownTextStyle(headingStyle) {
        WithTextStyle(block.style) {
            // Top padding is half the block spacing except on the first block; the heading
            // semantics mark the text for accessibility services.
            InlineContent(
                inlines = block.content,
                modifier = Modifier.padding(top = if (first) 0.dp else theme.blockSpacing / 2)
                    .semantics { heading() },
            )
        }
    }
}

@Composable
private fun ListBlock(block: MarkdownBlock.ListBlock) {
    val theme = LocalMarkdownContext.current.theme
    val depth = LocalListDepth.current
    // Tight lists use a third of the spacing, e.g. 12.dp becomes 4.dp. The same value also spaces
    // the child blocks inside each item.
    val itemSpacing = if (block.tight) theme.blockSpacing / 3 else theme.blockSpacing
    val textStyle = LocalMarkdownTextStyle.current
    // Marker colour comes from the theme or falls back to the current text colour at full alpha.
    val markerStyle = textStyle.merge(TextStyle(color = theme.markerColor.takeOrElse { textColor() }))
    // depth was read before this provider, so this list's markers use the outer depth while nested
    // lists see depth + 1.
    CompositionLocalProvider(LocalListDepth provides depth + 1) {
        Column(verticalArrangement = Arrangement.spacedBy(itemSpacing)) {
            block.items.forEachIndexed { index, item ->
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // A null checked value means a plain item; any non-null value replaces the
                    // number or bullet with a checkbox.
                    when (item.checked) {
                        null -> if (block.ordered) {
                            // Numbering starts at block.start, e.g. start 3 and index 2 give "5.".
                            BetterText("${block.start + index}.", style = markerStyle)
                        } else {
                            BetterText(BULLETS[depth % BULLETS.size], style = markerStyle)
                        }

                        else -> TaskCheckbox(checked = item.checked)
                    }
                    // The weight lets the children take the width left after the marker without
                    // being forced to fill it.
                    MarkdownBlocks(item.children, Modifier.weight(1f, fill = false), itemSpacing)
                }
            }
        }
    }
}

@Composable
private fun QuoteBlock(block: MarkdownBlock.Quote) {
    val theme = LocalMarkdownContext.current.theme
    // The bar defaults to text colour at 30% alpha, and quoted text is shown at 75% alpha.
    val barColor = theme.quoteColor.takeOrElse { textColor(0.3f) }
    ProvideMarkdownTextStyle(TextStyle(color = textColor(0.75f))) {
        MarkdownBlocks(
            block.children,
            Modifier
                .drawBehind {
                    // drawBehind comes before padding, so the 3.dp bar sits at the outer left
                    // edge, inside the 12.dp gap, and spans the full height.
                    drawRect(color = barColor, size = Size(3.dp.toPx(), size.height))
                }
                .padding(start = 12.dp),
        )
    }
}

@Composable
private fun DetailsBlock(block: MarkdownBlock.Details) {
    val theme = LocalMarkdownContext.current.theme
    val override = LocalMarkdownContext.current.components.details
    // Summary and body are wrapped as composable lambdas so an override can place them itself. The
    // default stacks them with half the block spacing between.
    val summary = @Composable {
        ProvideMarkdownTextStyle(TextStyle(fontWeight = FontWeight.Medium)) {
            InlineText(block.summary)
        }
    }
    val body = @Composable {
        MarkdownBlocks(block.children)
    }
    if (override != null) {
        override(block, summary, body)
    } else {
        Column(verticalArrangement = Arrangement.spacedBy(theme.blockSpacing / 2)) {
            summary()
            body()
        }
    }
}

@Composable
private fun Divider() {
    // Falls back to the text colour at 20% alpha when the theme colour is unspecified.
    val color = LocalMarkdownContext.current.theme.dividerColor.takeOrElse { textColor(0.2f) }
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color),
    )
}

@Composable
private fun TaskCheckbox(checked: Boolean) {
    val accent = LocalMarkdownContext.current.theme.markerColor.takeOrElse { textColor() }
    val textStyle = LocalMarkdownTextStyle.current
    val density = LocalDensity.current
    // The box is as wide as the font size. The row height uses lineHeight only when it is
    // specified in sp; em or unspecified values give 1.4 × font size, e.g. 16.dp gives 22.4.dp.
    val fontSize = with(density) { textStyle.fontSize.toDp() }
    val lineHeight = with(density) {
        if (textStyle.lineHeight.isSpecified && textStyle.lineHeight.isSp) textStyle.lineHeight.toDp() else fontSize * 1.4f
    }
    val boxSize = fontSize
    val shape = RoundedCornerShape(4.dp)
    // The outer box, one line high, centres the checkbox against the first line of the item text.
    Box(modifier = Modifier.height(lineHeight), contentAlignment = Alignment.Center) {
        // The fill is the accent colour at 12% alpha, and the tick is drawn in the full accent
        // colour.
        Box(
            modifier = Modifier
                .size(boxSize)
                .clip(shape)
                .background(accent.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) {
            if (checked) {
                // Tick mark drawn by hand.
                Spacer(
                    modifier = Modifier
                        .size(boxSize * 0.8f)
                        .drawBehind {
                            // Only the stroke width, 18% of the tick size, is used. The two lines
                            // meet at (0.42, 0.78) of the box to form the tick.
                            val stroke = Stroke(width = size.width * 0.18f, cap = StrokeCap.Round, join = StrokeJoin.Round)
                            drawLine(
                                color = accent,
                                start = Offset(size.width * 0.18f, size.height * 0.52f),
                                end = Offset(size.width * 0.42f, size.height * 0.78f),
                                strokeWidth = stroke.width,
                                cap = StrokeCap.Round,
                            )
                            drawLine(
                                color = accent,
                                start = Offset(size.width * 0.42f, size.height * 0.78f),
                                end = Offset(size.width * 0.84f, size.height * 0.24f),
                                strokeWidth = stroke.width,
                                cap = StrokeCap.Round,
                            )
                        },
                )
            }
        }
    }
}

/**
 * With a style, that style is provided and the content keeps its default clickable setting.
 * Without one, clickable is false, which here only stops the full-width stretch for centred or
 * end-aligned text.
 */
@Composable
fun MarkdownInlineContent(
    inlines: List<MarkdownInline>,
    modifier: Modifier = Modifier,
    style: TextStyle? = null,
) {
    if (style != null) {
        ProvideMarkdownTextStyle(style) { InlineContent(inlines, modifier) }
    } else {
        InlineContent(inlines, modifier, clickable = false)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun InlineContent(
    inlines: List<MarkdownInline>,
    modifier: Modifier = Modifier,
    clickable: Boolean = true,
) {
    // Split embedded content into separate segments
    val segments = remember(inlines) {
        // Splitting runs only when some inline has embedded content; otherwise everything is one
        // text segment. The result is remembered per inlines list.
        if (inlines.any { it.hasEmbedded() }) inlines.toSegments() else listOf(InlineSegment.Text(inlines))
    }
    // Non-start alignments need the full width to take effect
    val justify = LocalMarkdownTextStyle.current.textAlign in setOf(
        TextAlign.Center, TextAlign.End, TextAlign.Right, TextAlign.Justify,
    )
    // The stretch is added only when clickable is true and alignment is not start-like, since
    // alignment has no effect inside a wrap-content width.
    val sizedModifier = if (clickable && justify) modifier.then(Modifier.fillMaxWidth()) else modifier
    // A single text segment renders directly. A single math segment gets the unstretched modifier.
    // Any other case, including several segments, goes into a FlowRow.
    when (val single = segments.singleOrNull()) {
        is InlineSegment.Text -> InlineText(single.content, sizedModifier)
        is InlineSegment.Math -> Box(modifier = modifier) { MathBlock(single.formula) }
        else -> FlowRow(
            modifier = sizedModifier,
            horizontalArrangement = Arrangement.spacedBy(
                4.dp,
                when (LocalMarkdownTextStyle.current.textAlign) {
                    // FlowRow rows follow the text alignment; Justify, Start and Left fall through
                    // to Start.
                    TextAlign.Center -> Alignment.CenterHorizontally
                    TextAlign.End, TextAlign.Right -> Alignment.End
                    else -> Alignment.Start
                },
            ),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            segments.forEach { segment ->
                when (segment) {
                    is InlineSegment.Text -> InlineText(segment.content)
                    is InlineSegment.Math -> MathBlock(segment.formula)
                }
            }
        }
    }
}

@Composable
fun MathBlock(formula: String) {
    // Uses the math override when set, otherwise shows the formula as monospace source.
    val mathBlock = LocalMarkdownContext.current.components.mathBlock
    if (mathBlock != null) {
        mathBlock(formula)
    } else {
        SourceText(formula)
    }
}

@Composable
fun ImageSegment(image: MarkdownInline.Image, destination: String?) {
    val components = LocalMarkdownContext.current.components
    val override = components.image
    if (override != null) {
        override(image, destination)
        return
    }
    // Without an image component, show the alt text as a link.
    val context = LocalMarkdownContext.current
    // Keyed on the context too, so a changed link listener rebuilds the annotated string.
    val text = remember(image, destination, context) {
        buildAnnotatedString {
            withLink(LinkAnnotation.Url(destination ?: image.url, linkInteractionListener = context.linkListener)) {
                append(image.alt ?: image.url)
            }
        }
    }
    val textStyle = LocalMarkdownTextStyle.current
    // Merge so the link colour applies without clobbering size or alignment.
    BetterText(text, style = textStyle.merge(context.theme.link))
}

@Composable
fun SourceText(text: String) {
    val textStyle = LocalMarkdownTextStyle.current
    // Shows raw source in the current text style with a monospace font family merged in.
    BetterText(
        text = AnnotatedString(text),
        style = textStyle.merge(
            TextStyle(
                fontFamily = FontFamily.Monospace,
                lineHeight = TextUnit.Unspecified,
            ),
        ),
    )
}

@Composable
private fun WithTextStyle(style: TextStyle?, content: @Composable () -> Unit) {
    if (style != null) {
        ProvideMarkdownTextStyle(style, content)
    } else {
        content()
    }
}

@Composable
private fun textColor(alpha: Float = 1f): Color {
    // An unspecified text colour falls back to black. The alpha argument scales the existing
    // alpha, e.g. 0.8 × 0.3 gives 0.24.
    val base = LocalMarkdownTextStyle.current.color.let { if (it.isSpecified) it else Color.Black }
    return base.copy(alpha = base.alpha * alpha)
}
