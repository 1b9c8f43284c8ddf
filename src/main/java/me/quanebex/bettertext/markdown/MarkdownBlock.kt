/*
 * Models block-level Markdown as immutable variants; lists and details hold nested blocks, so the
 * blocks form a tree.
 */
package me.quanebex.bettertext.markdown

import androidx.compose.ui.text.TextStyle

internal sealed interface MarkdownBlock {
    data class Heading(
        val level: Int,
        val content: List<MarkdownInline>,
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
        val items: ArrayList<ListItem>,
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

    data class Paragraph(val content: List<MarkdownInline>, val style: TextStyle?) : MarkdownBlock

    /** Inline content set apart by a style, as an HTML block with an alignment is. */
    data class Container(val content: List<MarkdownInline>, val style: TextStyle?) : MarkdownBlock

    data class Quote(val children: List<MarkdownBlock>) : MarkdownBlock

    /** A table; [source] is its markdown, shown as it is when no table component is given. */
    data class Table(val header: List<TableCell>, val rows: List<List<TableCell>>, val source: String?) : MarkdownBlock

    data object Divider : MarkdownBlock
}

/** A list item: its blocks, and its task box (null when it has none, else whether it is ticked). */
internal data class ListItem(val checked: Boolean?, val children: List<MarkdownBlock>)

internal data class TableCell(val content: List<MarkdownInline>)
