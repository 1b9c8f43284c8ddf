/*
 * Stand-in for the Termux terminal view, which no registry serves (see README, "Stand-ins"): draws
 * its emulator's screen in a monospace font scaled by mScaleFactor, and hands touches to the
 * recognizer whose listeners are the first commit's GestureAndScaleRecognizerTapListener and
 * GestureAndScaleRecognizerScaleListener. R8 merged the recognizer into coil's DiskLruCache.Editor,
 * its listener field into Editor's this$0 and the view's gesture listener into TerminalViewHost,
 * whose outer is the view; those names are kept. Its emulator is sized to the view (updateSize,
 * as Termux's does) and holds the transcript that the app gives it. Text selection isn't in this
 * stand-in.
 */
package com.termux.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.termux.terminal.TerminalEmulator

/** What the app gives the view to hear from it. */
interface TerminalViewClient

class TerminalView(context: Context) : View(context) {
    @JvmField var mEmulator: TerminalEmulator? = null
    @JvmField var mClient: TerminalViewClient? = null
    @JvmField var mScaleFactor = 1f
    /** The external row shown at the top: negative while scrolled back into the transcript. */
    @JvmField var mTopRow = 0
    private var selectingText = false
    private val paint = Paint().apply { typeface = Typeface.MONOSPACE }
    private val recognizer = GestureAndScaleRecognizer(TerminalViewHost(this))
    private val gestures = GestureDetector(context, GestureDetector.SimpleOnGestureListener()).apply {
        setOnDoubleTapListener(GestureAndScaleRecognizerTapListener(recognizer))
    }
    private val scaleGestures = ScaleGestureDetector(context, GestureAndScaleRecognizerScaleListener(recognizer))

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun isSelectingText(): Boolean = selectingText

    fun stopTextSelectionMode() {
        selectingText = false
        invalidate()
    }

    /** The text the terminal shows, written into an emulator of the view's size (updateSize). */
    var transcript: CharSequence = ""
        set(value) {
            field = value
            updateSize()
        }

    /** Makes an emulator of as many columns and rows as fit the view, holding the transcript. */
    fun updateSize() {
        if (width == 0 || height == 0) return
        paint.textSize = textSize()
        val columns = maxOf(1, (width / paint.measureText("M")).toInt())
        val rows = maxOf(1, (height / paint.fontSpacing).toInt())
        mEmulator = TerminalEmulator(columns, rows, TRANSCRIPT_ROWS).apply { append(transcript) }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = updateSize()

    private fun textSize(): Float = 12f * resources.displayMetrics.scaledDensity * mScaleFactor

    /** The cell under [event]: column, then row (external, counted from mTopRow when [relativeToScroll]). */
    fun getColumnAndRow(event: MotionEvent, relativeToScroll: Boolean): IntArray {
        paint.textSize = textSize()
        val column = (event.x / paint.measureText("M")).toInt()
        val row = (event.y / paint.fontSpacing).toInt()
        return intArrayOf(column, if (relativeToScroll) row + mTopRow else row)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleGestures.onTouchEvent(event)
        gestures.onTouchEvent(event)
        return true
    }

    override fun onCheckIsTextEditor(): Boolean = true

    override fun onDraw(canvas: Canvas) {
        val emulator = mEmulator ?: return
        paint.textSize = textSize()
        val screen = emulator.mScreen
        for (row in 0 until emulator.mRows) {
            val line = screen.mLines[screen.externalToInternalRow(row + mTopRow)]
            canvas.drawText(line.mText, 0, line.mText.size, 0f, paint.fontSpacing * (row + 1) - paint.descent(), paint)
        }
    }
}

private const val TRANSCRIPT_ROWS = 2000

/** The view's gesture listener, as R8 left it: outer is the view. */
class TerminalViewHost(@JvmField val outer: TerminalView)

/** Termux's gesture recognizer, as R8 left it: this$0 is the view's gesture listener. */
class GestureAndScaleRecognizer(@JvmField val `this$0`: TerminalViewHost)
