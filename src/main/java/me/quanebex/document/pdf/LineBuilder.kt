/*
 * Builds the lines of a PDF page's text from its placed items; GapWorker1 (kind 16) orders a
 * line's items by where they start.
 */
package me.quanebex.document.pdf

class LineBuilder {
    /** The x position where a piece of placed text starts. */
    data class Item(val start: Float)
}
