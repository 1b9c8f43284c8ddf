/*
 * A decoration of inline text (a mark drawn over a run of it) placed at an offset into the text;
 * GapWorker1 (kind 14) orders them by offset.
 */
package me.quanebex.bettertext.markdown

data class InlineDecoration(val offset: Int)
