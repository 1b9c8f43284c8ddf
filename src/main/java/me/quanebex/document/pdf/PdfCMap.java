/*
 * Turns character codes in PDF string bytes into Unicode text. codeLength works out how many bytes
 * form the next code from the declared codespace byte ranges. unicode then resolves that code
 * through exact entries in unicodeMap, then range entries, then decoding the raw bytes with an
 * optional charset. Exact lookups and the charset result cache both use one key that packs the
 * code with its byte length; charsetCache is concurrent and fills as a side effect of lookups.
 */
package me.quanebex.document.pdf;

import androidx.recyclerview.widget.GapWorker1;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class PdfCMap {
    public static final Companion Companion = new Companion();
    public static final HashMap predefinedCache = new HashMap<>();
    public Charset charset;
    /**
     * When set, every byte of a two-byte code gets its high bit set before charset decoding.
     */
    public boolean gl94;
    /**
     * When no codespaces are declared, this selects two-byte codes instead of one-byte codes.
     */
    public boolean identity;
    public boolean vertical;
    public final ArrayList codespaces = new ArrayList<>();
    /**
     * Keyed by code | length<<40, the same key unicode builds, so a one-byte 0x41 and a two-byte
     * 0x0041 stay distinct.
     */
    public final HashMap unicodeMap = new HashMap<>();
    /**
     * Searched from the end, so a later range wins over an earlier range that overlaps it.
     */
    public final ArrayList unicodeRanges = new ArrayList<>();
    public final HashMap cidMap = new HashMap<>();
    public final ArrayList cidRanges = new ArrayList<>();
    public final ConcurrentHashMap charsetCache = new ConcurrentHashMap<>();

    public final int codeLength(int offset, byte[] bytes) {
        // Every returned length is capped by remaining, so a code never runs past the end of
        // bytes. offset must lie inside bytes because the fallbacks read bytes[offset].
        int remaining = bytes.length - offset;
        ArrayList codespaces = this.codespaces;
        if (codespaces.isEmpty()) {
            return Math.min(identity ? 2 : 1, remaining);
        }
        // Prefer the shortest codespace whose byte ranges all match the input
        for (int length = 1; length < 5 && length <= remaining; length++) {
            Iterator iterator = codespaces.iterator();
            candidates:
            while (iterator.hasNext()) {
                Codespace codespace = (Codespace) iterator.next();
                if (codespace.length == length) {
                    for (int j = 0; j < length; j++) {
                        // Masking with 0xff compares bytes as unsigned values from 0 to 255, since
                        // Java bytes are signed.
                        int value = bytes[offset + j] & 0xff;
                        if (value < (codespace.low[j] & 0xff) || value > (codespace.high[j] & 0xff)) {
                            continue candidates;
                        }
                    }
                    return length;
                }
            }
        }
        // Fall back to a codespace whose first byte range matches
        for (Codespace codespace : (List<Codespace>) CollectionsKt.sortedWith(codespaces,
                new GapWorker1((byte) 17))) {
            // Only the first byte is checked here, so a code that matches partly takes the length
            // of the first codespace, in comparator order, whose leading range fits.
            int first = bytes[offset] & 0xff;
            if (first >= (codespace.low[0] & 0xff) && first <= (codespace.high[0] & 0xff)) {
                return Math.min(codespace.length, remaining);
            }
        }
        // Otherwise use the shortest codespace length
        Iterator iterator = codespaces.iterator();
        if (iterator.hasNext()) {
            int shortest = ((Codespace) iterator.next()).length;
            while (iterator.hasNext()) {
                int length = ((Codespace) iterator.next()).length;
                if (shortest > length) {
                    shortest = length;
                }
            }
            return Math.min(shortest, remaining);
        }
        throw new NoSuchElementException();
    }

    public final String unicode(long code, byte[] raw, int length, int startOffset) {
        Object obj = null;
        // The code must fit in 40 bits for this packing to stay unambiguous.
        long key = code | (((long) length) << 40);
        Long cacheKey = Long.valueOf(key);
        String mapped = (String) this.unicodeMap.get(cacheKey);
        if (mapped == null) {
            Iterator iterator = CollectionsKt.reversed(this.unicodeRanges).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                UnicodeRange unicodeRange = (UnicodeRange) next;
                // A range applies only to codes of the same byte length, so a one-byte range never
                // matches a two-byte code with the same value.
                if (unicodeRange.length == length && code >= unicodeRange.low && code <= unicodeRange.high) {
                    obj = next;
                    break;
                }
            }
            UnicodeRange matchedRange = (UnicodeRange) obj;
            if (matchedRange != null) {
                // index is the position within the range. For a list range it picks the entry, and
                // an index past the end of the list yields null.
                int index = (int) (code - matchedRange.low);
                List list = matchedRange.list;
                if (list != null) {
                    if (index >= 0 && index < list.size()) {
                        return (String) list.get(index);
                    }
                    return null;
                }
                String base = matchedRange.base;
                if (base != null) {
                    if (!(base.length() == 0)) {
                        // Offset the last code point of the base string by the position in the range
                        int lastCodePoint = base.codePointBefore(base.length());
                        String prefix = base.substring(0, base.length() - Character.charCount(lastCodePoint));
                        // Example: base "A" with low 0x20 and code 0x22 gives index 2 and the
                        // result "C". Taking the last code point keeps surrogate pairs whole and
                        // leaves the prefix unchanged.
                        int codePoint = lastCodePoint + index;
                        if (Character.isValidCodePoint(codePoint)) {
                            char[] chars = Character.toChars(codePoint);
                            return prefix.concat(new String(chars));
                        }
                    }
                }
                // A matched range that produces no text returns null without trying the charset.
                return null;
            }
            Charset charset = this.charset;
            if (charset == null) {
                return null;
            }
            String cachedDecoded = (String) this.charsetCache.get(cacheKey);
            if (cachedDecoded != null) {
                return cachedDecoded.length() != 0 ? cachedDecoded : null;
            }
            // The charset decodes bytes rather than the packed code, so raw must hold this code's
            // length bytes starting at startOffset.
            byte[] codeBytes = ArraysKt.copyOfRange(raw, startOffset, startOffset + length);
            if (this.gl94 && length == 2) {
                // Shift GL-encoded bytes into the GR range before decoding
                int byteCount = codeBytes.length;
                for (int j = 0; j < byteCount; j++) {
                    // For example, bytes 21 21 become A1 A1.
                    codeBytes[j] = (byte) (codeBytes[j] | 0x80);
                }
            }
            String decoded = "";
            try {
                CharsetDecoder decoder = charset.newDecoder();
                // REPORT makes malformed or unmappable input throw instead of being replaced, so
                // bad bytes reach the catch below rather than producing replacement characters.
                CodingErrorAction action = CodingErrorAction.REPORT;
                decoded = decoder.onMalformedInput(action).onUnmappableCharacter(action).decode(ByteBuffer.wrap(codeBytes))
                        .toString();
            } catch (Exception e) {
                // Undecodable bytes yield an empty result
            }
            this.charsetCache.put(cacheKey, decoded);
            return decoded.length() != 0 ? decoded : null;
        }
        return mapped;
    }

    /** The class's companion: it holds no members of its own. */
    public static final class Companion {
    }

    /**
     * One declared codespace range: codes of length bytes whose every byte lies between the byte
     * of low and the byte of high at the same position.
     */
    public static final class Codespace {
        public final byte[] low;
        public final byte[] high;
        public final int length;

        public Codespace(byte[] low, byte[] high, int length) {
            this.low = low;
            this.high = high;
            this.length = length;
        }
    }

    /**
     * Maps the codes low to high, all of length bytes, to Unicode: either to list, one string per
     * code, or to base with its last code point counted up along the range.
     */
    public static final class UnicodeRange {
        public final long low;
        public final long high;
        public final int length;
        public final String base;
        public final List<String> list;

        public UnicodeRange(long low, long high, int length, String base, List<String> list) {
            this.low = low;
            this.high = high;
            this.length = length;
            this.base = base;
            this.list = list;
        }
    }
}
