/*
 * The selection model shared by the texts of one BetterSelectionContainer: a selectable text with
 * its layout and place, a point in one text, a selection between two points, and the registry
 * operations that the container and the texts call (register, update of the toolbar, copy, clear).
 */
package me.quanebex.bettertext.text

import android.content.ClipData
import android.text.Layout
import android.text.Spanned
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.PinnableContainer
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The registry of the enclosing selection container; null outside one. */
internal val LocalSelectionRegistry = staticCompositionLocalOf<SelectionRegistry?> { null }

/** One text that can be selected: its platform layout and where it is laid out. */
internal class SelectableText {
    var layout: Layout? = null
    var coordinates: LayoutCoordinates? = null
    var pinnableContainer: PinnableContainer? = null
    /** Sends scroll deltas to the scrollable ancestors while a selection drag scrolls. */
    val scrollDispatcher = NestedScrollDispatcher()

    val length: Int get() = layout?.text?.length ?: 0

    /** The character offset nearest to a point in the text's own coordinates. */
    fun offsetAt(local: Offset): Int {
        val layout = layout ?: return 0
        val line = layout.getLineForVertical(local.y.roundToInt())
        return layout.getOffsetForHorizontal(line, local.x).coerceIn(0, length)
    }

    /** The inline item (all placeholders of one inline) that holds [offset], if any. */
    fun itemAt(offset: Int): ItemRange? {
        val text = layout?.text as? Spanned ?: return null
        if (offset !in 0 until text.length) return null
        val span = text.getSpans(offset, offset + 1, Any::class.java)
            .firstOrNull { it is ComposableSpan || it is DrawnSegmentSpan } ?: return null
        var start = text.getSpanStart(span)
        var end = text.getSpanEnd(span)
        // The segments of one drawn inline are adjacent spans of the same class: take them all.
        while (start > 0 && text.getSpans(start - 1, start, span.javaClass).isNotEmpty()) start--
        while (end < text.length && text.getSpans(end, end + 1, span.javaClass).isNotEmpty()) end++
        return ItemRange(start, end)
    }

    /** The words around [offset]: from the last break before it to the next one. */
    fun wordAt(offset: Int): IntRange {
        val text = layout?.text ?: return IntRange.EMPTY
        if (text.isEmpty()) return IntRange.EMPTY
        val at = offset.coerceIn(0, text.length - 1)
        if (!text[at].isLetterOrDigit()) return at..at
        var start = at
        while (start > 0 && text[start - 1].isLetterOrDigit()) start--
        var end = at
        while (end < text.length - 1 && text[end + 1].isLetterOrDigit()) end++
        return start..end
    }
}

/** The characters [start, end) of one inline item. */
internal class ItemRange(val start: Int, val end: Int)

internal data class SelectionPoint(val text: SelectableText, val offset: Int)

internal data class Selection(val start: SelectionPoint, val end: SelectionPoint)

/** The part of the container that a selection drag may scroll into view. */
internal class ScrollConfinement {
    /** The visible bounds of the container, in its own coordinates, when last measured. */
    var bounds: Rect? = null
}

internal data class HandlePosition(val bottom: Offset, val lineTop: Float)

/** Places a handle's popup at a fixed window position. */
internal class HandlePositionProvider(private val position: IntOffset) : PopupPositionProvider {
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize) =
        position
}

internal fun SelectionRegistry.register(text: SelectableText) {
    if (text !in texts) texts.add(text)
}

internal fun SelectionRegistry.unregister(text: SelectableText) {
    texts.remove(text)
    pins.remove(text)?.release()
}

/** Drops the selection and lets go of every pinned text. */
internal fun SelectionRegistry.clear() {
    setSelection(null)
    pins.values.forEach { it.release() }
    pins.clear()
}

internal fun SelectionRegistry.selectedRange(text: SelectableText): IntRange? = rangeOf(text)

/** The selected characters of every covered text, in order, one text per line; inline placeholders are left out. */
internal fun SelectionRegistry.selectedText(): String = ordered().mapNotNull { text ->
    val range = rangeOf(text) ?: return@mapNotNull null
    text.layout?.text?.subSequence(range.first, range.last + 1)?.filter { it != '\uFFFC' && it != '\u2060' }?.toString()
}.joinToString("\n")

/**
 * Shows the toolbar over a settled selection (Copy copies it and ends it) and hides it while a
 * drag is under way or nothing is selected.
 */
internal fun SelectionRegistry.update(
    currentSelection: Selection?,
    textToolbar: TextToolbar,
    thresholdPx: Float,
    isDragInProgress: MutableState<Boolean>,
    scope: CoroutineScope,
    clipboard: Clipboard,
) {
    val container = containerCoordinates?.takeIf { it.isAttached }
    if (currentSelection == null || isDragInProgress.value || container == null) {
        textToolbar.hide()
        return
    }
    val (start, end) = SelectionRegistry.normalized(currentSelection, ordered()) ?: run {
        textToolbar.hide()
        return
    }
    fun caret(point: SelectionPoint): Offset {
        val layout = point.text.layout ?: return Offset.Zero
        val offset = point.offset.coerceIn(0, point.text.length)
        val line = layout.getLineForOffset(offset)
        val local = Offset(layout.getPrimaryHorizontal(offset), layout.getLineTop(line).toFloat())
        return container.localPositionOf(point.text.coordinates!!, local)
    }
    val top = caret(start)
    val bottom = caret(end)
    val rect = Rect(
        minOf(top.x, bottom.x), top.y - thresholdPx,
        maxOf(top.x, bottom.x), bottom.y + thresholdPx,
    )
    textToolbar.showMenu(
        rect = Rect(container.localToWindow(rect.topLeft), container.localToWindow(rect.bottomRight)),
        onCopyRequested = {
            val copied = selectedText()
            scope.launch { clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("text", copied))) }
            setSelection(null)
        },
        onSelectAllRequested = {
            val all = ordered()
            if (all.isNotEmpty()) setSelection(Selection(SelectionPoint(all.first(), 0), SelectionPoint(all.last(), all.last().length)))
        },
    )
}
