/*
 * Turns pointer positions into selection changes on a shared SelectionRegistry, either by
 * extending from an anchored word or by dragging one endpoint of the current selection. Coordinate
 * conversion goes through the registry's container and yields null or Unspecified while that
 * container is detached. update builds the candidate selection, compares it with the current one,
 * and writes it and calls onMove only when it differs.
 */
package me.quanebex.bettertext.text

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

internal class SelectionGestures(val registry: SelectionRegistry) {
    var anchor: SelectableText? = null
    /**
     * Offsets of the anchored word inside anchor, where last + 1 serves as an exclusive end.
     */
    var word = IntRange.EMPTY
    /**
     * Null means extending from the anchored word, true drags the selection start and false drags
     * the end.
     */
    var handle: Boolean? = null
    var onStart: () -> Unit = {}
    var onMove: () -> Unit = {}
    var pointer by mutableStateOf(Offset.Unspecified)
    val confinement = ScrollConfinement()
    var scrolled = false

    fun toLocal(root: Offset): Offset? {
        val layout = registry.containerCoordinates?.takeIf { it.isAttached } ?: return null
        return layout.windowToLocal(root)
    }

    fun toWindow(local: Offset): Offset {
        val layout = registry.containerCoordinates?.takeIf { it.isAttached } ?: return Offset.Unspecified
        return layout.localToWindow(local)
    }

    fun update(position: Offset, after: Boolean) {
        val fromStart = handle
        if (fromStart == null) {
            val anchoring = anchor ?: return
            val target = registry.pointAt(position) ?: return
            val order = registry.ordered()
            val held = word.first
            // Direction comes from text order in the registry and falls back to the offset within
            // the same text; for example, same text, held 5 and target 3 gives backwards.
            val backwards = (order.indexOf(target.text) - order.indexOf(anchoring))
                .let { if (it != 0) it else target.offset - held } < 0
            val fresh = if (backwards) {
                // Going backwards keeps the word's end fixed, so the whole anchored word stays
                // selected.
                Selection(SelectionPoint(anchoring, word.last + 1), target)
            } else {
                // A target inside the word keeps just the word; for example, word 4..7 with target
                // 6 is not backwards and not ahead, so the selection is 4 to 8.
                val ahead = (order.indexOf(target.text) - order.indexOf(anchoring))
                    .let { if (it != 0) it else target.offset - (word.last + 1) } > 0
                Selection(SelectionPoint(anchoring, word.first), if (ahead) target else SelectionPoint(anchoring, word.last + 1))
            }
            if (registry.currentSelection.sameAs(fresh)) return
            registry.setSelection(fresh)
        } else {
            val locked = registry.currentSelection ?: return
            val (cursorStart, cursorEnd) = locked
            val target = registry.pointAt(position) ?: return
            // Skip moves that would collapse the selection onto the opposite endpoint.
            val opposite = if (fromStart) cursorEnd else cursorStart
            if (target.text === opposite.text && target.offset == opposite.offset) return
            val fresh = if (fromStart) Selection(target, cursorEnd) else Selection(cursorStart, target)
            if (locked.sameAs(fresh)) return
            registry.setSelection(fresh)
        }
        // onMove fires only when after is true and a new selection was written.
        if (after) onMove()
    }

    companion object {
        /**
         * Endpoints match by identity of their text and equal offsets, and a null receiver never
         * matches.
         */
        @JvmStatic
        fun Selection?.sameAs(other: Selection): Boolean =
            this != null &&
                other.start.run { text === start.text && offset == start.offset } &&
                other.end.run { text === end.text && offset == end.offset }
    }
}
