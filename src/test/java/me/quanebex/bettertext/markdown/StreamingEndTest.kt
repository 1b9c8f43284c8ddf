/*
 * StreamingEnd's helpers on markdown cut off mid-stream: the open last block, an unclosed code
 * fence, an incomplete tag at the end, and the descent through nested lists and block quotes.
 */
package me.quanebex.bettertext.markdown

import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.ast.ASTNodeImpl
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StreamingEndTest {
    private fun parse(text: String) =
        MarkdownParser(GFMFlavourDescriptor()).buildMarkdownTreeFromString(text) as ASTNodeImpl

    @Test
    fun streamCutMidFence() {
        val text = "Intro\n\n```kotlin\nval x = 1\n"
        val last = lastBlock(parse(text))
        assertEquals(MarkdownElementTypes.CODE_FENCE, last.type)
        assertTrue(isOpen(last.endOffset, text))
        // The unclosed fence replaces the ranges that start inside it and comes last.
        val code = last.startOffset until text.length
        val ranges = arrayListOf(0 until 5, 7 until 17, 17 until text.length)
        assertEquals(listOf(0 until 5, code), withUnclosedCode(ranges, code))
        assertEquals(ranges, withUnclosedCode(ranges, null))
    }

    @Test
    fun streamCutMidTag() {
        val text = "Some text <span cla"
        val last = lastBlock(parse(text))
        assertEquals(MarkdownElementTypes.PARAGRAPH, last.type)
        assertNotNull(INCOMPLETE_TAG_REGEX.matchEntire(text.substring(text.lastIndexOf('<'))))
        assertNotNull(INCOMPLETE_TAG_REGEX.matchEntire("</"))
        // A closed tag and a bare less-than sign are not incomplete tags.
        assertNull(INCOMPLETE_TAG_REGEX.matchEntire("<b>x"))
        assertNull(INCOMPLETE_TAG_REGEX.matchEntire("< 3"))
        // A blank line closes the last block; a single line break does not.
        assertTrue(isOpen(last.endOffset, "$text \n"))
        assertFalse(isOpen(4, "para\n\n"))
    }

    @Test
    fun descendsThroughNestedListsAndQuotes() {
        val list = "- a\n  - b\n    - c"
        val item = lastBlock(parse(list))
        assertEquals(MarkdownElementTypes.PARAGRAPH, item.type)
        assertEquals("c", list.substring(item.startOffset, item.endOffset))

        val quote = "> first\n>\n> second"
        val inQuote = lastBlock(parse(quote))
        assertEquals(MarkdownElementTypes.PARAGRAPH, inQuote.type)
        assertEquals("second", quote.substring(inQuote.startOffset, inQuote.endOffset))
    }
}
