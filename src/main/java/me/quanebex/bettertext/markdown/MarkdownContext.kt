/*
 * What a markdown tree is rendered with: the theme, the components that replace the built-in
 * rendering of code blocks, tables, details, math and images when they are given, and the listener
 * that link taps go to; and the text style that nested blocks inherit.
 */
package me.quanebex.bettertext.markdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.LinkInteractionListener

@Immutable
internal class MarkdownComponents(
    val codeBlock: (@Composable (MarkdownBlock.CodeBlock) -> Unit)? = null,
    val table: (@Composable (MarkdownBlock.Table) -> Unit)? = null,
    val details: (@Composable (MarkdownBlock.Details, @Composable () -> Unit, @Composable () -> Unit) -> Unit)? = null,
    val mathBlock: (@Composable (String) -> Unit)? = null,
    val image: (@Composable (MarkdownInline.Image, String?) -> Unit)? = null,
)

@Immutable
internal class MarkdownContext(
    val theme: MarkdownTheme,
    val components: MarkdownComponents = MarkdownComponents(),
    val linkListener: LinkInteractionListener? = null,
)

internal val LocalMarkdownContext = staticCompositionLocalOf<MarkdownContext> {
    error("MarkdownBlocks need a MarkdownContext")
}

/** The text style of markdown text, which nested blocks merge their own styles into. */
val LocalMarkdownTextStyle = compositionLocalOf { TextStyle.Default }

/** Runs [content] with [style] merged over the markdown text style in force. */
@Composable
fun ProvideMarkdownTextStyle(style: TextStyle, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMarkdownTextStyle provides LocalMarkdownTextStyle.current.merge(style), content)
}
