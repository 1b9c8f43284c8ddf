/*
 * Provides standalone checks over an intellij-markdown tree and its source text, aimed at the
 * trailing end of the document. The type sets classify nodes: lastBlock descends only through the
 * container types, and the other two sets name closer tokens and inline holders. No helper keeps
 * state, so they can be called in any order.
 */
package me.quanebex.bettertext.markdown

import kotlin.text.Regex
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNodeImpl
import org.intellij.markdown.flavours.gfm.GFMElementTypes
import org.intellij.markdown.flavours.gfm.GFMTokenTypes

// True when the rest of the text holds only whitespace with at most one line break.
fun isOpen(from: Int, text: String): Boolean {
    var breaks = 0
    for (i in from until text.length) {
        val c = text[i]
        if (!c.isWhitespace()) return false
        if (c == '\n') breaks++
    }
    // Example: a remainder of two spaces, a newline and a space gives true, a remainder with two
    // newlines gives false, and an empty remainder gives true.
    return breaks <= 1
}

val CLOSER_TYPES = setOf(MarkdownTokenTypes.EMPH, GFMTokenTypes.TILDE)

val CONTAINERS = setOf(
    MarkdownElementTypes.MARKDOWN_FILE,
    MarkdownElementTypes.UNORDERED_LIST,
    MarkdownElementTypes.ORDERED_LIST,
    MarkdownElementTypes.LIST_ITEM,
    MarkdownElementTypes.BLOCK_QUOTE,
    GFMElementTypes.TABLE,
    GFMElementTypes.HEADER,
    GFMElementTypes.ROW,
    MarkdownElementTypes.ATX_1, MarkdownElementTypes.ATX_2, MarkdownElementTypes.ATX_3,
    MarkdownElementTypes.ATX_4, MarkdownElementTypes.ATX_5, MarkdownElementTypes.ATX_6,
)

val INLINE_HOLDERS = setOf(
    MarkdownElementTypes.PARAGRAPH,
    MarkdownTokenTypes.ATX_CONTENT,
    GFMTokenTypes.CELL,
)

fun lastBlock(root: ASTNodeImpl): ASTNodeImpl {
    var node = root
    while (node.type in CONTAINERS) {
        // Line-break and whitespace tokens are skipped so the descent lands on the last real
        // child.
        val kids = node.children.filter {
            it.type != MarkdownTokenTypes.EOL && it.type != MarkdownTokenTypes.WHITE_SPACE
        }
        // A container with no real children is returned itself.
        node = kids.lastOrNull() as ASTNodeImpl? ?: return node
    }
    return node
}

fun opensParenthesis(index: Int, siblings: List<ASTNodeImpl>): Boolean {
    val next = siblings.getOrNull(index + 1)
    // The tokens must be adjacent, so any gap between this token's end and the parenthesis's start
    // gives false; the last index also gives false.
    return next != null && next.type == MarkdownTokenTypes.LPAREN &&
        next.startOffset == siblings[index].endOffset
}

val INCOMPLETE_TAG_REGEX = Regex("</?(?:[a-zA-Z][^<>]*)?")

fun withUnclosedCode(ranges: ArrayList<IntRange>, code: IntRange?): List<IntRange> {
    if (code == null) return ranges
    // Ranges starting at or after the code range's start are dropped and the code range is
    // appended last, while the other ranges keep their order.
    return ranges.filter { it.first < code.first } + listOf(code)
}
