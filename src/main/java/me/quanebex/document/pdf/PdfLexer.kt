/*
 * Parses PDF syntax from an in-memory byte array by moving one shared cursor, pos, that every
 * reader method advances past what it consumes. readObject looks at the first significant byte and
 * hands off to the name, string, number, array, dictionary or keyword readers, recursing for
 * nested values. In file context a dictionary goes on to finishDict, which peeks for a stream
 * keyword and cuts out the body using /Length (through lengthResolver) or, failing that, a scan
 * for endstream. Many helpers save pos, peek with readWord and restore it, so a null result
 * usually leaves the cursor where the unread token starts.
 */
package me.quanebex.document.pdf

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import kotlin.text.Charsets

/**
 * PDF object lexer/parser over an in-memory byte array.
 *
 * Parses objects, dictionaries and streams and, at top level, the
 * content-stream operator grammar. Byte classification (whitespace,
 * delimiters, hex digits) comes from [PdfChars].
 */
internal class PdfLexer(val data: ByteArray, startPos: Int = 0) {
    val end: Int = data.size
    /**
     * Shared cursor for all readers; once it reaches end, readObject returns null and every scan
     * loop stops.
     */
    var pos: Int = startPos

    /** Optional resolver for a stream's `/Length` value. */
    var lengthResolver: ((PdfObject) -> Int?)? = null

    /**
     * Parses one object starting at or after the current position.
     *
     * @param isTopLevel when true (content-stream context), bare keywords are
     *   returned as [PdfOperator], inline images (BI…ID…EI) are swallowed
     *   wholesale as [PdfInlineImage], and stray `]`, `>`, `)`, `}`, `{`
     *   delimiters return as operators.
     *   When false (file context), dictionaries may be followed by stream
     *   data, `A B R` references are tried, and unparseable keywords
     *   do NOT consume input.
     * @return the object, or null when no object is read (an unknown keyword,
     *   a stray delimiter outside top level, or EOF).
     */
    fun readObject(isTopLevel: Boolean): PdfObject? {
        // Whitespace and % comments are skipped before dispatch, so a comment between tokens never
        // reaches the branches below.
        skipWhitespace()
        if (pos >= end) return null
        // Masking with 0xFF maps the signed byte to 0..255 so high bytes compare correctly with
        // character codes.
        val ch = data[pos].toInt() and 0xFF

        if (ch == '/'.code) return readName()
        if (ch == '('.code) return readLiteralString()
        if (ch == '<'.code) {
            // Two consecutive '<' open a dictionary; a single '<', including one that is the last
            // byte, starts a hex string.
            return if (pos + 1 < end && data[pos + 1] == '<'.code.toByte()) readDictOrStream(isTopLevel)
            else readHexString()
        }
        if (ch == '['.code) {
            pos++
            val items = mutableListOf<PdfObject>()
            while (true) {
                skipWhitespace()
                if (pos >= end) break
                if (data[pos] == ']'.code.toByte()) {
                    pos++
                    break
                }
                val before = pos
                // Elements are always parsed in file context, so inside an array 3 0 R becomes a
                // PdfRef and keywords are never operators, even at top level.
                val el = readObject(false)
                if (el != null) {
                    items.add(el)
                    continue
                }
                // Stray delimiters are consumed by readObject(false); keywords are not.
                if (pos != before) continue
                // An unknown keyword is read and dropped; when no word can be read, one byte is
                // skipped so the loop always makes progress.
                val word = readWord()
                if (word == null) pos++
                if (word == "endobj" || word == "stream") {
                    // endobj or stream means the closing bracket is missing; pos is rewound so the
                    // caller still sees the keyword, and the items read so far are returned.
                    pos = before
                    break
                }
            }
            return PdfArray(items)
        }

        // Stray structural tokens: always consumed, returned as operators only at top level.
        if (ch == ']'.code || ch == '>'.code || ch == ')'.code || ch == '}'.code || ch == '{'.code) {
            // The token is consumed in both contexts, so, for example, ']' yields PdfOperator("]")
            // at top level and null in file context.
            pos++
            // Consume a `>>` pair if the stray token was the first half.
            if (ch == '>'.code && pos < end && data[pos] == '>'.code.toByte()) pos++
            return if (isTopLevel) PdfOperator(ch.toChar().toString()) else null
        }

        if (ch == '+'.code || ch == '-'.code || ch == '.'.code || ch in '0'.code..'9'.code) {
            val num = readNumber()
            // Only a whole, non-negative number in file context can start a reference: "12 0 R"
            // yields PdfRef(12, 0), while "1.5 0 R" or any top-level number stays a PdfNumber.
            return if (!isTopLevel && num.value >= 0 && num.value == Math.floor(num.value)) tryTwoNumbersCombo(num)
            else num
        }

        // Anything else is a bare keyword. Read the full delimiter-bounded word.
        val wordStart = pos
        while (pos < end) {
            val b = data[pos].toInt() and 0xFF
            if (PdfChars.isDelimiterOrWhitespace(b)) break
            pos++
        }
        // No byte was taken by the word scan and no branch above handled it; one byte is skipped
        // and file context restarts parsing at the next byte.
        if (pos == wordStart) {
            // No progress: skip the byte.
            pos++
            return if (isTopLevel) PdfOperator("") else readObject(false)
        }
        // ISO-8859-1 maps each byte to exactly one char, so keyword text keeps every byte
        // unchanged.
        val word = String(data, wordStart, pos - wordStart, Charsets.ISO_8859_1)

        return when (word) {
            "null" -> PdfNull
            "true" -> PdfBoolean(true)
            "false" -> PdfBoolean(false)
            else -> {
                if (isTopLevel) {
                    if (word == "BI") {
                        // Swallow inline image: skip the dictionary up to `ID`, then scan for `EI`.
                        while (pos < end) {
                            skipWhitespace()
                            val keyPos = pos
                            // readWord is only a peek here; pos is restored so a key such as /W is
                            // then parsed by readObject as a name.
                            val k = readWord()
                            pos = keyPos
                            if (k == "ID") {
                                readWord()
                                break
                            }
                            val obj = readObject(false)
                            // A value that neither parses nor moves the cursor would loop forever,
                            // so one byte is skipped.
                            if (obj == null && pos == keyPos) pos++ // avoid infinite loop
                        }
                        // One byte after ID is taken as the separator; image data begins right
                        // after it.
                        if (pos < end) pos++ // skip the single whitespace after ID
                        while (pos + 1 < end) {
                            if (data[pos] == 'E'.code.toByte() && data[pos + 1] == 'I'.code.toByte()) {
                                // EI counts only when preceded by whitespace and followed by a
                                // delimiter, whitespace or end of data, so bytes like "xEIy"
                                // inside image data are passed over.
                                val before = pos == 0 || PdfChars.isWhitespace(data[pos - 1].toInt() and 0xFF)
                                val after = if (pos + 2 >= end) true else PdfChars.isDelimiterOrWhitespace(data[pos + 2].toInt() and 0xFF)
                                if (before && after) {
                                    pos += 2
                                    return PdfInlineImage
                                }
                            }
                            pos++
                        }
                        // Without a matching EI the rest of the data is treated as image bytes.
                        pos = end
                        return PdfInlineImage
                    }
                    return PdfOperator(word)
                }
                // Not top-level and not a number: we cannot parse this. Step back so
                // the caller can decide what to do with the token.
                pos = wordStart
                null
            }
        }
    }

    /**
     * After a non-negative integer, checks for the `A B R` indirect reference pattern.
     * - "12 0 R" → PdfRef(12, 0)
     * - anything else returns the first number
     *
     * Restores the position after the first number when no reference follows.
     */
    private fun tryTwoNumbersCombo(first: PdfNumber): PdfObject {
        val savePos = pos
        skipWhitespace()
        if (pos >= end) { pos = savePos; return first }
        val ch = data[pos].toInt() and 0xFF
        // The second token must start with a digit, so "5 -1 R" is never read as a reference.
        if (ch in '0'.code..'9'.code) {
            val second = readNumber()
            skipWhitespace()
            if (pos < end && data[pos] == 'R'.code.toByte()) {
                pos++
                if (pos < end && !PdfChars.isDelimiterOrWhitespace(data[pos].toInt() and 0xFF)) {
                    // `R` followed by a non-delimiter — not a ref, back off.
                } else {
                    // toInt truncates, but the caller only passes whole numbers as the first
                    // value.
                    return PdfRef(first.value.toInt(), second.value.toInt())
                }
            }
        }
        // Rewinding to just after the first number lets the following token be read again as its
        // own object.
        pos = savePos
        return first
    }

    /**
     * Reads `<` `<` dict `>` `>` and, if `isTopLevel` is false, any stream data
     * following a matching `stream`/`endstream` keyword pair.
     */
    private fun readDictOrStream(isTopLevel: Boolean): PdfObject {
        // Skips the opening "<<"; the caller has already checked both bytes.
        pos += 2
        val dict = LinkedHashMap<String, PdfObject>()
        while (true) {
            skipWhitespace()
            if (pos >= end) return finishDict(dict, isTopLevel)
            val ch = data[pos].toInt()
            // A single '>' ends the dictionary; a second '>' is consumed when present.
            if (ch == '>'.code) {
                pos++
                if (pos < end && data[pos] == '>'.code.toByte()) pos++
                return finishDict(dict, isTopLevel)
            }
            if (ch == '/'.code) {
                val key = readName().name
                skipWhitespace()
                // A key followed directly by ">>" ends the dictionary without storing that key.
                if (pos < end && data[pos] == '>'.code.toByte()) {
                    pos++
                    if (pos < end && data[pos] == '>'.code.toByte()) pos++
                    return finishDict(dict, isTopLevel)
                }
                // Values are read in file context, so an entry like /Length 5 0 R stores a PdfRef.
                val value = readObject(false)
                if (value == null) {
                    // Could be `endobj` / `stream`.
                    val savePos = pos
                    val word = readWord()
                    pos = savePos
                    // pos was restored before this check, so finishDict still finds the stream
                    // keyword.
                    if (word == "endobj" || word == "stream") return finishDict(dict, isTopLevel)
                    // Treat as an unreadable value; keep the dict going.
                    dict[key] = PdfNull
                } else {
                    dict[key] = value
                }
            } else {
                // Skip a token that is not a key; stop before `endobj` or `stream`.
                val before = pos
                readObject(false)
                if (pos != before) continue
                val word = readWord()
                if (word == null) pos++
                if (word == "endobj" || word == "stream") {
                    pos = before
                    return finishDict(dict, isTopLevel)
                }
            }
        }
    }

    /**
     * Wraps the collected entries in a PdfDict and, in file context only, attaches stream data
     * when the keyword stream follows; otherwise pos is left just after the dictionary.
     */
    fun finishDict(dict: LinkedHashMap<String, PdfObject>, isTopLevel: Boolean): PdfObject {
        val d = PdfDict(dict)
        if (isTopLevel) return d

        // Peek for `stream` keyword in file context.
        val savePos = pos
        skipWhitespace()
        val wordPos = pos
        val w = readWord()
        pos = wordPos
        if (w != "stream") {
            pos = savePos
            return d
        }
        // Consume `stream` then the EOL after it.
        readWord()
        // The EOL after stream may be CRLF, CR or LF, each consumed once before the body starts.
        if (pos < end && data[pos] == '\r'.code.toByte()) pos++
        if (pos < end && data[pos] == '\n'.code.toByte()) pos++

        val length = d.get("Length")?.let { resolveLength(it) }
        // The length is trusted only when endstream follows after optional whitespace; for
        // example, /Length 10 then ten bytes and "\nendstream" returns exactly those ten bytes.
        val bytes: ByteArray = if (length != null && length >= 0 && length <= end - pos) {
            var after = pos + length
            while (after < end && PdfChars.isWhitespace(data[after].toInt() and 0xFF)) after++
            if (matches(after, ENDSTREAM)) {
                // The declared length is confirmed by a following `endstream`.
                val raw = data.copyOfRange(pos, pos + length)
                // pos ends just past endstream; any endobj is left for the caller.
                pos = after + ENDSTREAM.size
                raw
            } else scanForEndstream(pos)
        } else scanForEndstream(pos)
        return PdfStream(d, bytes)
    }

    /**
     * Linear search for endstream from the body start; for example "abc\r\nendstream" returns
     * "abc" with one EOL trimmed, and with no endstream the body runs to end of data.
     */
    private fun scanForEndstream(from: Int): ByteArray {
        val needle = ENDSTREAM
        var i = from
        val limit = end - needle.size
        while (i <= limit) {
            // The first-byte check avoids calling matches at most positions.
            if (data[i] == needle[0] && matches(i, needle)) break
            i++
        }
        val found = if (i <= limit) i else end
        var e = found
        // Trim exactly one trailing EOL (\r\n, CR, LF) before endstream.
        if (e > from && data[e - 1] == '\n'.code.toByte()) e--
        if (e > from && data[e - 1] == '\r'.code.toByte()) e--
        pos = if (i <= limit) i + needle.size else end
        return data.copyOfRange(from, e)
    }

    fun matches(at: Int, needle: ByteArray): Boolean {
        // Out-of-range positions simply fail to match instead of throwing.
        if (at < 0 || at + needle.size > end) return false
        for (k in needle.indices) if (data[at + k] != needle[k]) return false
        return true
    }

    /**
     * Reads a name with #xx escapes, so /A#20B gives "A B"; a '#' without two hex digits after it
     * is kept literally.
     */
    fun readName(): PdfName {
        pos++ // skip `/`
        val out = ByteArrayOutputStream()
        while (pos < end) {
            val b = data[pos].toInt() and 0xFF
            if (PdfChars.isDelimiterOrWhitespace(b)) break
            if (b == '#'.code && pos + 2 < end) {
                val h1 = PdfChars.hexValue(data[pos + 1].toInt())
                val h2 = PdfChars.hexValue(data[pos + 2].toInt())
                if (h1 >= 0 && h2 >= 0) {
                    out.write(h1 * 16 + h2)
                    pos += 3
                    continue
                }
            }
            out.write(b)
            pos++
        }
        // Accumulate raw bytes so multi-byte UTF-8 sequences decode correctly.
        val bytes = out.toByteArray()
        val utf8 = try {
            // A decoder from newDecoder reports malformed input by throwing, which triggers the
            // byte-per-char fallback below.
            Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString()
        } catch (_: CharacterCodingException) {
            String(bytes, Charsets.ISO_8859_1)
        }
        return PdfName(utf8)
    }

    /**
     * Accumulates digits as doubles: "-3.25" gives intPart 3 and fracPart 0.2 + 0.05, so -3.25;
     * each leading minus flips the sign, so "--5" reads as 5.
     */
    fun readNumber(): PdfNumber {
        var sign = 1
        var intPart = 0.0
        var fracPart = 0.0
        var seenDot = false
        var scale = 0.1
        var sawDigit = false
        val startPos = pos
        while (pos < end) {
            val b = data[pos].toInt()
            if (b == '-'.code) {
                // A leading minus flips the sign; later ones are skipped.
                if (!sawDigit && !seenDot) sign = -sign
            } else if (b == '+'.code) {
                // no-op
            } else if (b == '.'.code) {
                // A second '.' ends the number, leaving the dot for the next read.
                if (seenDot) break
                seenDot = true
            } else if (b in '0'.code..'9'.code) {
                sawDigit = true
                if (seenDot) {
                    fracPart += (b - '0'.code) * scale
                    scale *= 0.1
                } else {
                    intPart = intPart * 10 + (b - '0'.code)
                }
            } else break
            pos++
        }
        // A lone sign or dot still consumes its byte; with no digits the value is 0.
        if (pos == startPos) {
            // Consume at least one byte so unknown bytes can't stall forward progress.
            pos++
        }
        return PdfNumber(sign * (intPart + fracPart))
    }

    /** Reads a string literal `( … )` with escapes and balanced parens. */
    private fun readLiteralString(): PdfString {
        pos++ // skip `(`
        val chars = ByteArrayOutputStream()
        // Unescaped parentheses nest, so "(a(b)c)" reads as a(b)c and only the balancing ')' ends
        // the string.
        var depth = 1
        while (pos < end) {
            val b = data[pos].toInt() and 0xFF
            pos++
            when {
                b == '('.code -> { depth++; chars.write(b) }
                b == ')'.code -> { depth--; if (depth == 0) break; chars.write(b) }
                b == '\\'.code -> {
                    // A backslash as the final byte ends the string with nothing written for it.
                    if (pos >= end) break
                    val n = data[pos].toInt() and 0xFF
                    pos++
                    when (n) {
                        'n'.code -> chars.write('\n'.code)
                        'r'.code -> chars.write('\r'.code)
                        't'.code -> chars.write('\t'.code)
                        'b'.code -> chars.write(8)
                        'f'.code -> chars.write(12)
                        '\r'.code -> { if (pos < end && data[pos] == '\n'.code.toByte()) pos++ }
                        '\n'.code -> Unit
                        in '0'.code..'7'.code -> {
                            // Up to three octal digits form one byte: \101 gives 65, \0053 gives 5
                            // followed by '3', and \777 wraps to 255 through the 0xFF mask.
                            var code = n - '0'.code
                            for (k in 1..2) {
                                if (pos >= end) break
                                val d = data[pos].toInt()
                                if (d in '0'.code..'7'.code) { code = code * 8 + d - '0'.code; pos++ } else break
                            }
                            chars.write(code and 0xFF)
                        }
                        else -> chars.write(n)
                    }
                }
                b == '\r'.code -> {
                    // A CR or CRLF line end reads as LF.
                    if (pos < end && data[pos] == '\n'.code.toByte()) pos++
                    chars.write('\n'.code)
                }
                else -> chars.write(b)
            }
        }
        return PdfString(chars.toByteArray())
    }

    /** Reads a hex string `< … >`. */
    private fun readHexString(): PdfString {
        pos++ // skip <
        val out = ByteArrayOutputStream()
        // high holds a pending first digit, or -1 when none.
        var high = -1
        while (pos < end) {
            val b = data[pos].toInt() and 0xFF
            pos++
            if (b == '>'.code) break
            val v = PdfChars.hexValue(b)
            // Non-hex bytes such as whitespace are skipped.
            if (v < 0) continue
            if (high < 0) high = v else { out.write(high * 16 + v); high = -1 }
        }
        // An odd final digit is padded with zero, so <ABC> gives the bytes AB and C0.
        if (high >= 0) out.write(high * 16)
        return PdfString(out.toByteArray())
    }

    /**
     * Skips whitespace and comments first, so even when it returns null pos may have moved; the
     * word ends at the next delimiter or whitespace.
     */
    fun readWord(): String? {
        skipWhitespace()
        val savePos = pos
        while (pos < end && !PdfChars.isDelimiterOrWhitespace(data[pos].toInt() and 0xFF)) pos++
        if (pos == savePos) return null
        return String(data, savePos, pos - savePos, Charsets.ISO_8859_1)
    }

    fun skipWhitespace() {
        while (pos < end) {
            val b = data[pos].toInt() and 0xFF
            if (PdfChars.isWhitespace(b)) { pos++; continue }
            // A % comment runs up to and including the next CR or LF.
            if (b == '%'.code) { while (pos < end) { val c = data[pos]; pos++; if (c == '\n'.code.toByte() || c == '\r'.code.toByte()) break }; continue }
            return
        }
    }

    private fun resolveLength(lengthObj: PdfObject): Int? {
        val resolver = lengthResolver
        // The resolver gets the first try, for example for an indirect /Length; when it is absent
        // or returns null, only a direct number is used, truncated to Int.
        val n = resolver?.invoke(lengthObj)
        if (n != null) return n
        return (lengthObj as? PdfNumber)?.value?.toInt()
    }

    companion object {
        @JvmField
        val ENDSTREAM = "endstream".toByteArray(Charsets.ISO_8859_1)
    }
}
