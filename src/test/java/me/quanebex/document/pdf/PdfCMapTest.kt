/*
 * PdfCMap over a CMap with a one-byte and a two-byte codespace: code lengths, exact and range
 * mappings, the charset fallback and its cache, and codes outside every codespace. Matrix places a
 * text-space point on the page.
 */
package me.quanebex.document.pdf

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PdfCMapTest {
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    private fun key(code: Long, length: Int) = code or (length.toLong() shl 40)

    private val cmap = PdfCMap().apply {
        codespaces.add(PdfCMap.Codespace(bytes(0x00), bytes(0x80), 1))
        codespaces.add(PdfCMap.Codespace(bytes(0x81, 0x40), bytes(0xFE, 0xFE), 2))
        unicodeMap[key(0x41, 1)] = "A"
        unicodeRanges.add(PdfCMap.UnicodeRange(0x8240, 0x8250, 2, "\u3042", null))
        unicodeRanges.add(PdfCMap.UnicodeRange(0x8248, 0x8249, 2, null, listOf("ff", "fi")))
    }

    /** Splits [raw] into codes the way a font's decode does and maps each one. */
    private fun decode(raw: ByteArray): List<String?> {
        val out = mutableListOf<String?>()
        var offset = 0
        while (offset < raw.size) {
            val length = cmap.codeLength(offset, raw)
            var code = 0L
            for (i in 0 until length) code = (code shl 8) or (raw[offset + i].toLong() and 0xFF)
            out.add(cmap.unicode(code, raw, length, offset))
            offset += length
        }
        return out
    }

    @Test
    fun mapsOneAndTwoByteCodes() {
        // 0x41 is a one-byte code; 0x82 0x41 is one two-byte code in the range from U+3042; a later
        // list range wins over the earlier range it overlaps.
        assertEquals(listOf("A", "\u3043", "fi"), decode(bytes(0x41, 0x82, 0x41, 0x82, 0x49)))
        // The same value as a two-byte code is another key.
        assertNull(cmap.unicode(0x41, bytes(0x00, 0x41), 2, 0))
    }

    @Test
    fun codesOutsideEveryCodespace() {
        // 0xFF fits no codespace: the shortest length is taken.
        assertEquals(1, cmap.codeLength(0, bytes(0xFF, 0x41)))
        // 0x81 0x20 fits the two-byte codespace by its first byte only.
        assertEquals(2, cmap.codeLength(0, bytes(0x81, 0x20)))
        // A length never runs past the end of the bytes.
        assertEquals(1, cmap.codeLength(0, bytes(0x81)))
        // Without codespaces the identity flag picks two-byte codes.
        assertEquals(2, PdfCMap().apply { identity = true }.codeLength(0, bytes(1, 2, 3)))
    }

    @Test
    fun charsetFallbackAndItsCache() {
        cmap.charset = Charsets.US_ASCII
        // Mapped nowhere, 0x42 decodes through the charset, also when read from the cache.
        repeat(2) { assertEquals("B", cmap.unicode(0x42, bytes(0x42), 1, 0)) }
        // 0x90 is no ASCII: it gives null, the first time and from the cache alike.
        repeat(2) { assertNull(cmap.unicode(0x90, bytes(0x90), 1, 0)) }
    }

    @Test
    fun placesTextThroughTheTextAndPageMatrices() {
        // Text matrix: move to (100, 700). Page matrix: scale by 2 and move up by 10.
        val textMatrix = Matrix(1f, 0f, 0f, 1f, 100f, 700f)
        val ctm = Matrix(2f, 0f, 0f, 2f, 0f, 10f)
        assertEquals(Pair(210f, 1410f), textMatrix.times(ctm).apply(5f, 0f))
        // A quarter turn maps x onto y.
        assertEquals(Pair(0f, 3f), Matrix(0f, 1f, -1f, 0f, 0f, 0f).apply(3f, 0f))
    }
}
