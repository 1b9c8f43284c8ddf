/*
 * The pointer side of a selection container: a long press selects the word under it and a drag
 * extends the selection; a tap ends it. While a drag is under way near the top or bottom of the
 * visible part of the container, the scrollable ancestors are scrolled and the selection follows.
 * The two handles drag either end of the selection.
 */
package me.quanebex.bettertext.text

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun SelectionGestures.detect(scope: PointerInputScope, isDragInProgress: MutableState<Boolean>) = coroutineScope {
    // Started at once, so that both see the first press that started the pointer input.
    launch(start = CoroutineStart.UNDISPATCHED) {
        scope.detectTapGestures(onTap = { if (registry.currentSelection != null) registry.setSelection(null) })
    }
    launch(start = CoroutineStart.UNDISPATCHED) {
        scope.detectDragGesturesAfterLongPress(
            onDragStart = { position ->
                val point = registry.pointAt(position) ?: return@detectDragGesturesAfterLongPress
                anchor = point.text
                word = point.text.wordAt(point.offset)
                handle = null
                pointer = position
                scrolled = false
                onStart()
                registry.setSelection(Selection(SelectionPoint(point.text, word.first), SelectionPoint(point.text, word.last + 1)))
                isDragInProgress.value = true
            },
            onDrag = { change, amount ->
                change.consume()
                pointer += amount
                update(pointer, true)
            },
            onDragEnd = {
                isDragInProgress.value = false
                anchor = null
            },
            onDragCancel = {
                isDragInProgress.value = false
                anchor = null
            },
        )
    }
}

/** Scrolls the ancestors while the pointer lies within 40 dp of the visible edges, every 16 ms. */
internal suspend fun SelectionGestures.autoScroll(density: Density) {
    val threshold = with(density) { 40.dp.toPx() }
    while (true) {
        delay(16)
        val container = registry.containerCoordinates?.takeIf { it.isAttached } ?: continue
        val bounds = registry.visibleBounds(container) ?: continue
        confinement.bounds = bounds
        val p = pointer
        if (!p.isSpecified) continue
        val delta = when {
            p.y < bounds.top + threshold -> (bounds.top + threshold - p.y) / 4
            p.y > bounds.bottom - threshold -> -(p.y - bounds.bottom + threshold) / 4
            else -> continue
        }
        val text = registry.ordered().firstOrNull() ?: continue
        val consumed = text.scrollDispatcher.dispatchPostScroll(Offset.Zero, Offset(0f, delta), NestedScrollSource.UserInput)
        if (consumed.y != 0f) {
            scrolled = true
            update(p, false)
        }
    }
}

/** The handles at both ends of the current selection, each dragging its end. */
@Composable
internal fun SelectionHandles(registry: SelectionRegistry, gestures: SelectionGestures, isDragInProgress: MutableState<Boolean>) {
    registry.layoutVersion
    val selection = registry.currentSelection ?: return
    val (first, last) = SelectionRegistry.normalized(selection, registry.ordered()) ?: return
    for ((point, isStartHandle) in listOf(first to true, last to false)) {
        key(isStartHandle) {
            SelectionHandle(
                registry = registry,
                point = point,
                isStartHandle = isStartHandle,
                onStarted = { anchor ->
                    // The handle drags whichever end of the selection it stands on.
                    gestures.handle = registry.currentSelection?.start == point
                    gestures.pointer = anchor
                    isDragInProgress.value = true
                },
                onDragged = { amount ->
                    gestures.pointer += amount
                    gestures.update(gestures.pointer, true)
                },
                onEnded = {
                    isDragInProgress.value = false
                    gestures.handle = null
                },
            )
        }
    }
}
