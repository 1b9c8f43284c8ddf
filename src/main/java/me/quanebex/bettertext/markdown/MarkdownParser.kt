/*
 * Reads markdown (GitHub's flavour, with $math$) into MarkdownBlocks through intellij-markdown.
 * A message that is still streaming may stop anywhere; the streaming helpers (StreamingEnd.kt)
 * decide how its open end is shown: an HTML tag cut off at the end is held back, an unclosed code
 * fence is a code block that is still open, a lone emphasis or strikethrough marker at the very end
 * is not shown, and a link whose destination is still arriving shows its text alone.
 */
package me.quanebex.bettertext.markdown

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.ASTNodeImpl
import org.intellij.markdown.ast.LeafASTNode
import org.intellij.markdown.flavours.gfm.GFMElementTypes
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.flavours.gfm.GFMTokenTypes
import org.intellij.markdown.parser.MarkdownParser

private val flavour = GFMFlavourDescriptor()

private fun parseTree(text: String) = MarkdownParser(flavour).buildMarkdownTreeFromString(text) as ASTNodeImpl

private val HEADINGS = mapOf(
    MarkdownElementTypes.ATX_1 to 1, MarkdownElementTypes.ATX_2 to 2, MarkdownElementTypes.ATX_3 to 3,
    MarkdownElementTypes.ATX_4 to 4, MarkdownElementTypes.ATX_5 to 5, MarkdownElementTypes.ATX_6 to 6,
    MarkdownElementTypes.SETEXT_1 to 1, MarkdownElementTypes.SETEXT_2 to 2,
)

/** The blocks of [text]; with [streaming], its end is read as a stream that may stop mid-block. */
internal fun parseMarkdown(text: String, streaming: Boolean = false): List<MarkdownBlock> {
    var source = text
    var root = parseTree(source)
    var unclosedCode: IntRange? = null
    var openEnd = false
    if (streaming) {
        val last = lastBlock(root)
        openEnd = isOpen(last.endOffset, source)
        if (openEnd && last.type != MarkdownElementTypes.CODE_FENCE) {
            val blockText = source.substring(last.startOffset, last.endOffset)
            val lt = blockText.lastIndexOf('<')
            if (lt >= 0 && INCOMPLETE_TAG_REGEX.matchEntire(blockText.substring(lt)) != null) {
                source = source.substring(0, last.startOffset + lt)
                root = parseTree(source)
            }
        }
        val fence = lastBlock(root)
        if (fence.type == MarkdownElementTypes.CODE_FENCE && fence.parent === root &&
            fence.children.none { it.type == MarkdownTokenTypes.CODE_FENCE_END }
        ) {
            unclosedCode = fence.startOffset until source.length
        }
    }
    val children = root.children.filter { it.type != MarkdownTokenTypes.EOL && it.type != MarkdownTokenTypes.WHITE_SPACE }
    val ranges = ArrayList(children.map { it.startOffset until it.endOffset })
    val nodes = withUnclosedCode(ranges, unclosedCode).mapNotNull { range -> children.firstOrNull { it.startOffset == range.first } }
    val endNode = if (openEnd) lastBlock(root) else null
    return Converter(source, endNode, references(root, source)).blocks(nodes)
}

/** Link reference definitions: label (lower case) to destination and title. */
private fun references(root: ASTNode, source: String): Map<String, Pair<String, String?>> = buildMap {
    for (node in root.children) {
        if (node.type != MarkdownElementTypes.LINK_DEFINITION) continue
        val label = node.child(MarkdownElementTypes.LINK_LABEL)?.text(source)?.trim('[', ']')?.lowercase() ?: continue
        val destination = node.child(MarkdownElementTypes.LINK_DESTINATION)?.text(source)?.trim('<', '>') ?: continue
        put(label, destination to node.child(MarkdownElementTypes.LINK_TITLE)?.text(source)?.drop(1)?.dropLast(1))
    }
}

private fun ASTNode.text(source: String) = source.substring(startOffset, endOffset)

private fun ASTNode.child(type: IElementType) = children.firstOrNull { it.type == type }

private class Converter(
    private val source: String,
    /** The last block of a stream that is still open, if any. */
    private val openEnd: ASTNode?,
    private val references: Map<String, Pair<String, String?>>,
) {
    fun blocks(nodes: List<ASTNode>): List<MarkdownBlock> {
        val blocks = ArrayList<MarkdownBlock>()
        var i = 0
        while (i < nodes.size) {
            val node = nodes[i]
            val html = if (node.type == MarkdownElementTypes.HTML_BLOCK) node.text(source) else null
            if (html != null && html.trimStart().startsWith("<details", ignoreCase = true)) {
                // The blocks up to the matching </details> are the body.
                var depth = 1
                var j = i + 1
                while (j < nodes.size) {
                    val text = if (nodes[j].type == MarkdownElementTypes.HTML_BLOCK) nodes[j].text(source) else ""
                    depth += Regex("<details", RegexOption.IGNORE_CASE).findAll(text).count()
                    depth -= Regex("</details>", RegexOption.IGNORE_CASE).findAll(text).count()
                    if (depth <= 0) break
                    j++
                }
                blocks.add(details(html, nodes.subList(i + 1, minOf(j, nodes.size))))
                i = j + 1
                continue
            }
            block(node)?.let(blocks::add)
            i++
        }
        return blocks
    }

    private fun details(html: String, body: List<ASTNode>): MarkdownBlock.Details {
        val summary = Regex("<summary>(.*?)</summary>", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
            .find(html)?.groupValues?.get(1)?.trim().orEmpty()
        val summaryInlines = (parseMarkdown(summary).firstOrNull() as? MarkdownBlock.Paragraph)?.content.orEmpty()
        val open = Regex("<details[^>]*\\bopen\\b", RegexOption.IGNORE_CASE).containsMatchIn(html)
        return MarkdownBlock.Details(summaryInlines, ArrayList(blocks(body)), open)
    }

    private fun block(node: ASTNode): MarkdownBlock? = when (node.type) {
        MarkdownElementTypes.PARAGRAPH -> MarkdownBlock.Paragraph(inlines(node.children, node), null)
        in HEADINGS -> {
            val content = node.children.firstOrNull {
                it.type == MarkdownTokenTypes.ATX_CONTENT || it.type == MarkdownTokenTypes.SETEXT_CONTENT
            }
            MarkdownBlock.Heading(HEADINGS.getValue(node.type), trim(inlines(content?.children.orEmpty(), node)), null)
        }
        MarkdownElementTypes.CODE_FENCE -> {
            val contents = node.children.filter { it.type == MarkdownTokenTypes.CODE_FENCE_CONTENT }
            val code = if (contents.isEmpty()) "" else source.substring(contents.first().startOffset, contents.last().endOffset)
            val language = node.child(MarkdownTokenTypes.FENCE_LANG)?.text(source)?.trim()?.substringBefore(' ')?.ifEmpty { null }
            MarkdownBlock.CodeBlock(code, language, node.children.any { it.type == MarkdownTokenTypes.CODE_FENCE_END })
        }
        MarkdownElementTypes.CODE_BLOCK -> MarkdownBlock.CodeBlock(
            node.text(source).lines().joinToString("\n") { it.removePrefix("    ").removePrefix("\t") },
            null,
            true,
        )
        MarkdownElementTypes.UNORDERED_LIST, MarkdownElementTypes.ORDERED_LIST -> list(node)
        MarkdownElementTypes.BLOCK_QUOTE -> MarkdownBlock.Quote(blocks(node.children.filter { it is ASTNodeImpl }))
        GFMElementTypes.TABLE -> table(node)
        MarkdownTokenTypes.HORIZONTAL_RULE -> MarkdownBlock.Divider
        MarkdownElementTypes.HTML_BLOCK -> container(node.text(source))
        else -> null
    }

    private fun list(node: ASTNode): MarkdownBlock.ListBlock {
        val items = node.children.filter { it.type == MarkdownElementTypes.LIST_ITEM }
        val start = items.firstOrNull()?.child(MarkdownTokenTypes.LIST_NUMBER)?.text(source)?.trim()?.trimEnd('.', ')')
            ?.toIntOrNull() ?: 1
        val listItems = items.mapTo(ArrayList()) { item ->
            val checked = item.child(GFMTokenTypes.CHECK_BOX)?.text(source)?.let { it.contains('x', ignoreCase = true) }
            ListItem(checked, blocks(item.children.filter { it is ASTNodeImpl }))
        }
        val tight = !Regex("\n[ \t]*\n").containsMatchIn(node.text(source).trimEnd())
        return MarkdownBlock.ListBlock(node.type == MarkdownElementTypes.ORDERED_LIST, listItems, start, tight)
    }

    private fun table(node: ASTNode): MarkdownBlock.Table {
        fun cells(row: ASTNode) = row.children.filter { it.type == GFMTokenTypes.CELL }
            .map { TableCell(trim(inlines(it.children, node))) }
        val header = node.child(GFMElementTypes.HEADER)?.let(::cells).orEmpty()
        val rows = node.children.filter { it.type == GFMElementTypes.ROW }.map(::cells)
        return MarkdownBlock.Table(header, rows, node.text(source))
    }

    /** An HTML block as its text without tags, aligned as its align attribute says. */
    private fun container(html: String): MarkdownBlock? {
        if (html.trimStart().startsWith("<!--")) return null
        val text = html.replace(Regex("<br\\s*/?>", RegexOption.IGNORE_CASE), "\n").replace(Regex("<[^>]*>"), "").trim()
        if (text.isEmpty()) return null
        val align = Regex("align\\s*=\\s*[\"']?(\\w+)", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1)?.lowercase()
        val style = when (align) {
            "center" -> TextStyle(textAlign = TextAlign.Center)
            "right" -> TextStyle(textAlign = TextAlign.End)
            else -> null
        }
        return MarkdownBlock.Container(listOf(MarkdownInline.Text(text)), style)
    }

    private fun trim(inlines: List<MarkdownInline>): List<MarkdownInline> {
        val list = inlines.toMutableList()
        (list.firstOrNull() as? MarkdownInline.Text)?.let { list[0] = MarkdownInline.Text(it.text.trimStart()) }
        (list.lastOrNull() as? MarkdownInline.Text)?.let { list[list.size - 1] = MarkdownInline.Text(it.text.trimEnd()) }
        return list.filterNot { it is MarkdownInline.Text && it.text.isEmpty() }
    }

    /** Whether [node] is the last thing in the open end of a stream. */
    private fun atOpenEnd(node: ASTNode) = openEnd != null && node.endOffset >= openEnd.endOffset &&
        node.startOffset >= openEnd.startOffset

    private fun inlines(nodes: List<ASTNode>, block: ASTNode): List<MarkdownInline> {
        val out = ArrayList<MarkdownInline>()
        val siblings = nodes.map { it as ASTNodeImpl }
        val open = atOpenEnd(block)
        for ((index, node) in nodes.withIndex()) {
            // A link text followed at once by "(" at the open end is a link still arriving: its text alone.
            if (open && node.type == MarkdownElementTypes.SHORT_REFERENCE_LINK && opensParenthesis(index, siblings)) {
                val label = node.child(MarkdownElementTypes.LINK_LABEL) ?: node
                out.addAll(inlines(label.children.drop(1).dropLast(1), block))
                break
            }
            // An emphasis or strikethrough marker still waiting for its closing one, at the open end.
            if (open && node is LeafASTNode && node.type in CLOSER_TYPES &&
                nodes.getOrNull(index + 1)?.type != MarkdownTokenTypes.WHITE_SPACE
            ) {
                continue
            }
            inline(node, block)?.let(out::add)
        }
        return out
    }

    private fun inline(node: ASTNode, block: ASTNode): MarkdownInline? = when (node.type) {
        MarkdownTokenTypes.EOL, MarkdownTokenTypes.HARD_LINE_BREAK -> MarkdownInline.Text("\n")
        MarkdownElementTypes.EMPH -> styled(SpanStyle(fontStyle = FontStyle.Italic), node, 1, block)
        MarkdownElementTypes.STRONG -> styled(SpanStyle(fontWeight = FontWeight.Bold), node, 2, block)
        GFMElementTypes.STRIKETHROUGH -> styled(SpanStyle(textDecoration = TextDecoration.LineThrough), node, 2, block)
        MarkdownElementTypes.CODE_SPAN -> MarkdownInline.Code(node.text(source).trim('`').trim())
        GFMElementTypes.INLINE_MATH, GFMElementTypes.BLOCK_MATH -> MarkdownInline.Math(node.text(source).trim('$').trim())
        MarkdownElementTypes.INLINE_LINK -> {
            val linkText = node.child(MarkdownElementTypes.LINK_TEXT)
            MarkdownInline.Link(
                node.child(MarkdownElementTypes.LINK_DESTINATION)?.text(source)?.trim('<', '>').orEmpty(),
                inlines(linkText?.children?.drop(1)?.dropLast(1).orEmpty(), block),
                node.child(MarkdownElementTypes.LINK_TITLE)?.text(source)?.drop(1)?.dropLast(1),
            )
        }
        MarkdownElementTypes.FULL_REFERENCE_LINK, MarkdownElementTypes.SHORT_REFERENCE_LINK -> {
            val label = (node.child(MarkdownElementTypes.LINK_LABEL) ?: node.child(MarkdownElementTypes.LINK_TEXT))
            val reference = references[label?.text(source)?.trim('[', ']')?.lowercase()]
            val linkText = node.child(MarkdownElementTypes.LINK_TEXT) ?: label
            if (reference == null) {
                MarkdownInline.Text(node.text(source))
            } else {
                MarkdownInline.Link(reference.first, inlines(linkText?.children?.drop(1)?.dropLast(1).orEmpty(), block), reference.second)
            }
        }
        MarkdownElementTypes.AUTOLINK -> node.text(source).trim('<', '>').let { MarkdownInline.Link(it, listOf(MarkdownInline.Text(it)), null) }
        GFMTokenTypes.GFM_AUTOLINK -> node.text(source).let { MarkdownInline.Link(it, listOf(MarkdownInline.Text(it)), null) }
        MarkdownElementTypes.IMAGE -> {
            val link = node.child(MarkdownElementTypes.INLINE_LINK)
            MarkdownInline.Image(
                link?.child(MarkdownElementTypes.LINK_DESTINATION)?.text(source)?.trim('<', '>').orEmpty(),
                link?.child(MarkdownElementTypes.LINK_TEXT)?.text(source)?.trim('[', ']'),
                link?.child(MarkdownElementTypes.LINK_TITLE)?.text(source)?.drop(1)?.dropLast(1),
            )
        }
        MarkdownTokenTypes.HTML_TAG ->
            if (Regex("<br\\s*/?>", RegexOption.IGNORE_CASE).matches(node.text(source))) MarkdownInline.Text("\n") else null
        else -> if (node is LeafASTNode || node.children.isEmpty()) {
            MarkdownInline.Text(node.text(source))
        } else {
            MarkdownInline.Styled(SpanStyle(), inlines(node.children, block))
        }
    }

    /** An emphasis-like run: its children without the [markers] delimiter tokens at each end. */
    private fun styled(style: SpanStyle, node: ASTNode, markers: Int, block: ASTNode): MarkdownInline {
        val inner = node.children.drop(markers).let { if (it.size >= markers) it.dropLast(markers) else it }
        return MarkdownInline.Styled(style, inlines(inner, block))
    }
}
