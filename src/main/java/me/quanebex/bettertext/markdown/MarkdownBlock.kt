/*
 * Models block-level Markdown as immutable variants; lists and details hold nested blocks, so the
 * blocks form a tree.
 */
package me.quanebex.bettertext.markdown

import androidx.compose.ui.text.TextStyle

internal sealed interface MarkdownBlock {
    data class Heading(
        val level: Int,
        val content: List<Any>,
        val style: TextStyle?,
    ) : MarkdownBlock

    data class CodeBlock(
        val code: String,
        val language: String?,
        val closed: Boolean,
    ) : MarkdownBlock

    /**
     * Each item is its own list of blocks, so an item can contain nested lists, code or details.
     */
    data class ListBlock(
        val ordered: Boolean,
        val items: ArrayList<List<MarkdownBlock>>,
        val start: Int,
        val tight: Boolean,
    ) : MarkdownBlock

    /**
     * Unlike Heading, children are full blocks rather than inline content, so details sections can
     * nest.
     */
    data class Details(
        /** <summary> 的摘要文本 */
        val summary: List<Any>,
        val children: ArrayList<MarkdownBlock>,
        val open: Boolean,
    ) : MarkdownBlock
}
