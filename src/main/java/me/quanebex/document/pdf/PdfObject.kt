/*
 * The PDF object model that PdfLexer builds: one marker interface, implemented here by the value
 * kinds (numbers, strings, booleans, null, arrays, dictionaries, streams) and the content-stream
 * tokens (operators and a skipped inline image). PdfName and PdfRef implement it in their own
 * files.
 */
package me.quanebex.document.pdf

/** Any value read from PDF syntax. */
interface PdfObject

/** A number; integers and reals alike are held as a Double. */
data class PdfNumber(val value: Double) : PdfObject

/** A literal or hex string, as the raw bytes after unescaping. */
class PdfString(val bytes: ByteArray) : PdfObject

data class PdfBoolean(val value: Boolean) : PdfObject

/** The keyword null, and the stand-in for an unreadable dictionary value. */
object PdfNull : PdfObject

data class PdfArray(val items: List<PdfObject>) : PdfObject

/** A dictionary, keyed by name text without the slash. */
data class PdfDict(val map: Map<String, PdfObject>) : PdfObject {
    /** The value stored under [key], or null when the key is absent. */
    fun get(key: String): PdfObject? = map[key]
}

/** A stream: its dictionary and the raw (still encoded) body bytes. */
class PdfStream(val dict: PdfDict, val bytes: ByteArray) : PdfObject

/** A bare keyword read in content-stream context, such as Tj or BT. */
data class PdfOperator(val name: String) : PdfObject

/** A whole inline image (BI to EI), skipped in content-stream context. */
object PdfInlineImage : PdfObject
