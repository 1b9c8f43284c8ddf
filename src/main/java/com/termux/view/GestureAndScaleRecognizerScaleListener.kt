/*
 * Handles pinch gestures for the terminal view, which it reaches through the editor's host. Each
 * onScale step multiplies the view's mScaleFactor by the detector's incremental factor and clamps
 * the result, so zoom builds up over the gesture. onScaleBegin returns true so the detector keeps
 * delivering those steps.
 */
package com.termux.view

import android.view.ScaleGestureDetector
import com.termux.view.GestureAndScaleRecognizer as Editor
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceTerminalViewClient

/**
 * Pinch-to-zoom for the terminal: multiplies {@link TerminalView#mScaleFactor} by the gesture's
 * scale factor and clamps it to 0.8..1.25.
 */
class GestureAndScaleRecognizerScaleListener(
    editor: Editor,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    private val editor: Editor

    init {
        this.editor = editor
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val host = editor.`this$0` as TerminalViewHost
        detector.getFocusX()
        detector.getFocusY()
        val scaleFactor = detector.scaleFactor
        val terminalView = host.outer as TerminalView
        // With no emulator, or while text is selected, the scale is left unchanged but the event
        // is still reported as handled.
        if (terminalView.mEmulator == null || terminalView.isSelectingText()) return true

        terminalView.mScaleFactor *= scaleFactor
        terminalView.mClient as WorkspaceTerminalViewClient
        // Example: 1.2 × 1.1 = 1.32 becomes 1.25, and 0.85 × 0.9 = 0.765 becomes 0.8.
        terminalView.mScaleFactor = terminalView.mScaleFactor.coerceIn(0.8f, 1.25f)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true
}
