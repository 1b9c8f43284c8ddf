/*
 * PdfLexer: a content stream read token by token, file-context objects with references and a
 * stream body, and the malformed input it reads past: a missing bracket, unterminated strings.
 */
package me.quanebex.document.pdf

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PdfLexerTest {
    private fun lexer(text: String) = PdfLexer(text.toByteArray(Charsets.ISO_8859_1))

    private fun string(obj: PdfObject?) = String((obj as PdfString).bytes, Charsets.ISO_8859_1)

    @Test
    fun tokenizesAContentStream() {
        val lexer = lexer(
            "BT /F#201 12 Tf -1.5 .25 Td % comment\n(Hi \\(x\\)\\101) Tj <48 65 6C6> Tj\n" +
                "[1 (a) /N] TJ ET BI /W 2 /H 1 ID \u0001E\u0002 EI Q"
        )
        val tokens = generateSequence { lexer.readObject(true) }.toList()
        assertEquals(PdfOperator("BT"), tokens[0])
        assertEquals(PdfName("F 1"), tokens[1])
        assertEquals(listOf(PdfNumber(12.0), PdfOperator("Tf")), tokens.subList(2, 4))
        assertEquals(-1.5, (tokens[4] as PdfNumber).value, 1e-9)
        assertEquals(0.25, (tokens[5] as PdfNumber).value, 1e-9)
        assertEquals(PdfOperator("Td"), tokens[6])
        assertEquals("Hi (x)A", string(tokens[7]))
        // An odd final hex digit is padded with zero.
        assertEquals("Hel`", string(tokens[9]))
        val array = tokens[11] as PdfArray
        assertEquals(PdfNumber(1.0), array.items[0])
        assertEquals("a", string(array.items[1]))
        assertEquals(PdfName("N"), array.items[2])
        assertEquals(listOf(PdfOperator("TJ"), PdfOperator("ET"), PdfInlineImage, PdfOperator("Q")), tokens.subList(12, 16))
        assertEquals(16, tokens.size)
    }

    @Test
    fun readsFileObjectsWithReferencesAndStreams() {
        val dict = lexer("<< /Kids [3 0 R 4 0 R] /Flag true /None null /Size 1.5 0 R >>").readObject(false) as PdfDict
        assertEquals(PdfArray(listOf(PdfRef(3, 0), PdfRef(4, 0))), dict.get("Kids"))
        assertEquals(PdfBoolean(true), dict.get("Flag"))
        assertEquals(PdfNull, dict.get("None"))
        // Only a whole number can start a reference.
        assertEquals(PdfNumber(1.5), dict.get("Size"))

        // An indirect /Length goes through the resolver, and endstream confirms it.
        val withLength = lexer("<< /Length 9 0 R >>\nstream\r\nab\nendstream endobj")
        withLength.lengthResolver = { if (it == PdfRef(9, 0)) 3 else null }
        val stream = withLength.readObject(false) as PdfStream
        assertEquals("ab\n", String(stream.bytes))
        // A wrong /Length falls back to scanning for endstream, trimming one EOL.
        val scanned = lexer("<< /Length 99 >> stream\nabc\r\nendstream endobj")
        assertArrayEquals("abc".toByteArray(), (scanned.readObject(false) as PdfStream).bytes)
        assertEquals("endobj", scanned.readWord())
    }

    @Test
    fun readsPastMalformedObjects() {
        // A missing ']' stops at endobj and leaves it for the caller.
        val array = lexer("[1 foo 2 endobj")
        assertEquals(PdfArray(listOf(PdfNumber(1.0), PdfNumber(2.0))), array.readObject(false))
        assertEquals("endobj", array.readWord())
        // A dictionary value that cannot be read becomes null; a missing '>>' ends at stream.
        val dict = lexer("<< /A bad /B 2 stream\nxy\nendstream").readObject(false) as PdfStream
        assertEquals(PdfDict(linkedMapOf("A" to PdfNull, "B" to PdfNumber(2.0))), dict.dict)
        assertEquals("xy", String(dict.bytes))
        // A keyword in file context is not consumed; a stray delimiter is.
        val keyword = lexer("endobj")
        assertNull(keyword.readObject(false))
        assertEquals(0, keyword.pos)
        assertEquals(PdfOperator("]"), lexer("]").readObject(true))

        // Unterminated strings run to the end of the data.
        val literal = lexer("(abc(d)")
        assertEquals("abc(d)", string(literal.readObject(true)))
        assertTrue(literal.pos == literal.end)
        assertEquals("AB", string(lexer("<41 42").readObject(true)))
        assertNull(lexer("  % only a comment").readObject(true))
    }
}
