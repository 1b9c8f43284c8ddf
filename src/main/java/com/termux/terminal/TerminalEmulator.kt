/*
 * Stand-in for the Termux terminal emulator, which no registry serves (see README, "Stand-ins"):
 * a screen of rows over a transcript ring, written to by append() (printable characters, carriage
 * return and newline; a full row wraps onto the next and is marked so). Rows are addressed as
 * Termux does: external row 0 is the screen's top, negative rows reach into the transcript.
 */
package com.termux.terminal

class TerminalEmulator(@JvmField val mColumns: Int, @JvmField val mRows: Int, transcriptRows: Int) {
    @JvmField val mScreen = TerminalBuffer(mColumns, mRows, transcriptRows + mRows)
    private var cursorRow = 0
    private var cursorColumn = 0

    fun append(text: CharSequence) {
        for (char in text) {
            when (char) {
                '\r' -> cursorColumn = 0
                '\n' -> lineFeed()
                else -> {
                    if (cursorColumn == mColumns) {
                        mScreen.mLines[mScreen.externalToInternalRow(cursorRow)].mLineWrap = true
                        lineFeed()
                    }
                    mScreen.mLines[mScreen.externalToInternalRow(cursorRow)].mText[cursorColumn++] = char
                }
            }
        }
    }

    private fun lineFeed() {
        cursorColumn = 0
        if (cursorRow < mRows - 1) cursorRow++ else mScreen.scrollDown()
    }
}

class TerminalRow(columns: Int) {
    @JvmField val mText = CharArray(columns) { ' ' }
    /** The row's text goes on in the next row. */
    @JvmField var mLineWrap = false
}

class TerminalBuffer(private val columns: Int, private val screenRows: Int, private val totalRows: Int) {
    @JvmField val mLines = Array(totalRows) { TerminalRow(columns) }
    @JvmField var mActiveTranscriptRows = 0
    private var screenFirstRow = 0

    fun externalToInternalRow(externalRow: Int): Int = Math.floorMod(screenFirstRow + externalRow, totalRows)

    /** The screen moves down a row; its old top row joins the transcript. */
    fun scrollDown() {
        screenFirstRow = (screenFirstRow + 1) % totalRows
        mActiveTranscriptRows = minOf(mActiveTranscriptRows + 1, totalRows - screenRows)
        mLines[externalToInternalRow(screenRows - 1)] = TerminalRow(columns)
    }

    /**
     * The text from column [x1] of row [y1] through column [x2] of row [y2]; a row that doesn't wrap
     * ends with a newline (but the last) and loses its trailing spaces.
     */
    fun getSelectedText(x1: Int, y1: Int, x2: Int, y2: Int): String {
        val builder = StringBuilder()
        for (row in y1..y2) {
            val line = mLines[externalToInternalRow(row)]
            val start = if (row == y1) x1 else 0
            val end = if (row == y2) minOf(x2 + 1, columns) else columns
            var text = String(line.mText, start, maxOf(end - start, 0))
            if (!line.mLineWrap) text = text.trimEnd(' ')
            builder.append(text)
            if (row < y2 && !line.mLineWrap) builder.append('\n')
        }
        return builder.toString()
    }
}
