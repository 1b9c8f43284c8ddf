/*
 * The workspace terminal's client of the terminal view: the context it opens links and the keyboard
 * with, and the view it serves. A tap on a link in the terminal opens it (com.termux.view's
 * GestureAndScaleRecognizerTapListener, where R8 inlined the client's tap handling); URL_REGEX finds
 * the links and URL_TRAILING_TRIM is cut from a link's end (punctuation that closes a sentence).
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import android.content.Context
import com.termux.view.TerminalView
import com.termux.view.TerminalViewClient

val URL_REGEX = Regex("""(?:https?|ftp)://[^\s<>"'`]+""")

val URL_TRAILING_TRIM = charArrayOf('.', ',', ';', ':', '!', '?', ')', ']', '}', '>', '\'', '"')

class WorkspaceTerminalViewClient(val context: Context) : TerminalViewClient {
    var terminalView: TerminalView? = null
}
