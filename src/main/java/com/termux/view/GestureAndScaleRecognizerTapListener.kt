/*
 * On a confirmed single tap, reaches the terminal view through the editor's host and rebuilds the
 * logical line around the tapped cell by following soft-wrapped rows. It then opens any URL whose
 * text covers the tapped character with an ACTION_VIEW intent. If nothing was opened, it shows the
 * soft keyboard instead. Double taps are left alone: onDoubleTap returns false and
 * onDoubleTapEvent returns true. The only stored state is the editor given at construction, and
 * all terminal state is read at tap time.
 */
package com.termux.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import com.termux.view.GestureAndScaleRecognizer as Editor
import com.termux.terminal.TerminalBuffer
import me.quanebex.rikkahub.ui.pages.extensions.workspace.URL_REGEX
import me.quanebex.rikkahub.ui.pages.extensions.workspace.URL_TRAILING_TRIM
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceTerminalViewClient

/**
 * Double-tap listener for [TerminalView]. A confirmed single tap opens the URL under it, or else
 * shows the soft keyboard.
 */
class GestureAndScaleRecognizerTapListener(
    editor: Editor,
) : GestureDetector.OnDoubleTapListener {
    private val editor: Editor

    init {
        this.editor = editor
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val terminalView = (editor.`this$0` as TerminalViewHost).outer as TerminalView
        // With no emulator there is nothing to inspect, and a tap during text selection only ends
        // the selection; both cases still report the tap as consumed.
        if (terminalView.mEmulator == null) return true
        if (terminalView.isSelectingText()) {
            terminalView.stopTextSelectionMode()
            return true
        }
        terminalView.requestFocus()

        val orig = terminalView.mClient as WorkspaceTerminalViewClient
        val ctx = orig.context
        val tv = orig.terminalView
        var handled = false
        if (tv != null && !tv.isSelectingText()) {
            val emulator = tv.mEmulator
            if (emulator != null) {
                val buffer: TerminalBuffer = emulator.mScreen
                val columns = emulator.mColumns
                val columnAndRow = tv.getColumnAndRow(e, true)
                val column = columnAndRow[0]
                val row = columnAndRow[1]
                // Rows are external indices, where negative values reach into scrollback: with 100
                // transcript rows and 24 screen rows, valid rows run from -100 to 23.
                var minRow = -buffer.mActiveTranscriptRows
                var maxRow = emulator.mRows - 1
                if (column >= 0 && column < columns && row >= minRow && row <= maxRow) {
                    // Follow wrapped lines at most 50 rows up and down from the tapped row.
                    if (row - 50 >= minRow) {
                        minRow = row - 50
                    }
                    if (row + 50 <= maxRow) {
                        maxRow = row + 50
                    }
                    var startRow = row
                    // mLineWrap on a row means it continues onto the next row, so walking up tests
                    // the row above while walking down tests the current row.
                    while (startRow > minRow && buffer.mLines[buffer.externalToInternalRow(startRow - 1)].mLineWrap) {
                        startRow--
                    }
                    var endRow = row
                    while (endRow < maxRow && buffer.mLines[buffer.externalToInternalRow(endRow)].mLineWrap) {
                        endRow++
                    }
                    val builder = StringBuilder()
                    var offset = -1
                    for (line in startRow..endRow) {
                        if (line == row) {
                            // The length of the text from column 0 through the tapped column,
                            // minus one, is the tapped character's index within that row; for
                            // example, a tap on column 5 of "abcdefgh" gives 5. An empty prefix is
                            // clamped to 0.
                            var columnOffset = buffer.getSelectedText(0, line, column, line).length - 1
                            if (columnOffset < 0) {
                                columnOffset = 0
                            }
                            offset = builder.length + columnOffset
                        }
                        // Rows are appended without separators, so a URL split across wrapped rows
                        // is matched as one string, and offset stays an index into that joined
                        // text.
                        builder.append(buffer.getSelectedText(0, line, columns - 1, line))
                    }
                    if (offset >= 0) {
                        // Only the first match whose range contains the tapped offset is used, and
                        // characters in URL_TRAILING_TRIM are stripped from its end before
                        // parsing.
                        val match = URL_REGEX.findAll(builder).firstOrNull { offset in it.range }
                        if (match != null) {
                            val url = match.value.trimEnd(*URL_TRAILING_TRIM)
                            // If starting the activity throws, the error is logged and handled
                            // stays false, so the keyboard is shown as if no URL had been tapped.
                            handled = runCatching {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                ctx.startActivity(intent)
                                true
                            }.getOrElse { error ->
                                Log.w("WorkspaceTerminal", "Failed to open url: $url", error)
                                false
                            }
                        }
                    }
                }
            }
        }
        if (!handled) {
            orig.terminalView?.let { view ->
                val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // showSoftInput is posted to the view's message queue rather than called while the
                // tap event is still being dispatched.
                view.post { imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
            }
        }
        // Every path reports the single tap as consumed.
        return true
    }
}
