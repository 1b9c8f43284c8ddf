/*
 * Markdown into blocks: headings, task and numbered lists (tight or loose), tables, quotes,
 * details, math, code, links by reference; and a message cut off while it streams, whose open end
 * is shown through the streaming helpers.
 */
package me.quanebex.bettertext.markdown

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MarkdownParserTest {
    @Test
    fun blocks() {
        val blocks = parseMarkdown(
            "# Title *x*\n\n- [x] done\n- [ ] todo\n\n3. a\n\n4. b\n\n| A | B |\n|---|---|\n| 1 | \$2\$ |\n\n" +
                "> quote\n\n<details open>\n<summary>More</summary>\n\ninner **b**\n\n</details>\n\n\$\$x^2\$\$\n\n---\n\n" +
                "```py\nprint(1)\n```\n\n[docs][d]\n\n[d]: https://d.example \"Docs\"",
        )
        val heading = blocks[0] as MarkdownBlock.Heading
        assertEquals(1, heading.level)
        assertEquals("Title x", heading.content.plainText())
        val tasks = blocks[1] as MarkdownBlock.ListBlock
        assertEquals(listOf(true, false), tasks.items.map { it.checked })
        assertTrue(tasks.tight)
        val numbered = blocks[2] as MarkdownBlock.ListBlock
        assertEquals(3, numbered.start)
        assertFalse(numbered.tight)
        val table = blocks[3] as MarkdownBlock.Table
        assertEquals(listOf("A", "B"), table.header.map { it.content.plainText() })
        assertEquals(MarkdownInline.Math("2"), table.rows[0][1].content.single())
        assertTrue(blocks[4] is MarkdownBlock.Quote)
        val details = blocks[5] as MarkdownBlock.Details
        assertEquals("More", details.summary.filterIsInstance<MarkdownInline>().plainText())
        assertTrue(details.open)
        assertEquals("inner b", (details.children.single() as MarkdownBlock.Paragraph).content.plainText())
        assertEquals(listOf(MarkdownInline.Math("x^2")), (blocks[6] as MarkdownBlock.Paragraph).content)
        assertEquals(MarkdownBlock.Divider, blocks[7])
        assertEquals(MarkdownBlock.CodeBlock("print(1)", "py", true), blocks[8])
        val link = (blocks[9] as MarkdownBlock.Paragraph).content.single() as MarkdownInline.Link
        assertEquals("https://d.example" to "Docs", link.destination to link.title)
    }

    @Test
    fun aStreamCutOffShowsItsOpenEnd() {
        // An unclosed fence is a code block that is still open.
        val code = parseMarkdown("Intro\n\n```kotlin\nval x = 1\n", streaming = true).last()
        assertEquals(MarkdownBlock.CodeBlock("val x = 1", "kotlin", false), code)
        // A tag cut off at the end is held back.
        assertEquals("Some text", (parseMarkdown("Some text <span cla", streaming = true).single() as MarkdownBlock.Paragraph).content.plainText().trim())
        // An opening marker waiting for its partner is not shown; a complete run is styled.
        assertEquals("a bol", (parseMarkdown("a **bol", streaming = true).single() as MarkdownBlock.Paragraph).content.plainText())
        assertEquals("2 * 3", (parseMarkdown("2 * 3", streaming = true).single() as MarkdownBlock.Paragraph).content.plainText())
        // A link whose destination is still arriving shows its text.
        val link = parseMarkdown("see [the docs](https://exa", streaming = true).single() as MarkdownBlock.Paragraph
        assertEquals("see the docs", link.content.plainText())
        // Once the stream is over, the same text is read as written.
        assertEquals("a **bol", (parseMarkdown("a **bol").single() as MarkdownBlock.Paragraph).content.plainText())
    }
}
