/*
 * Tracks composition locals read on behalf of a haze effect node. While recording is non-null,
 * every currentValueOf call stores the local with the value it returned. localsChanged re-reads
 * each entry in dependencies and reports whether any differs, returning false for a detached node.
 * invalidateDraw forwards straight to the node's visual effect invalidation.
 */
package dev.chrisbanes.haze

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.node.currentValueOf
import androidx.emoji2.text.flatbuffer.Utf8Safe

class HazeEffectLifecycleScopeImpl(
    val node: HazeEffectNode,
) {
    var recording: LinkedHashMap<ProvidableCompositionLocal<*>, Any?>? = null
    var dependencies: LinkedHashMap<ProvidableCompositionLocal<*>, Any?> = LinkedHashMap()

    fun <T> currentValueOf(local: ProvidableCompositionLocal<T>): T {
        val value = node.currentValueOf(local)
        // When recording is null, the value is returned without being remembered.
        recording?.set(local, value)
        return value
    }

    fun invalidateDraw() {
        node.invalidateVisualEffectDraw()
    }

    fun localsChanged(): Boolean {
        if (!node.isAttached) return false
        // Compare the recorded locals without read observation.
        val currentSnapshot = Utf8Safe.getCurrentThreadSnapshot()
        val observerChained = currentSnapshot?.readObserver
        val nonObservableSnapshot = Utf8Safe.makeCurrentNonObservable(currentSnapshot)
        var changed = false
        try {
            // Values are compared with equals, and the search stops at the first mismatch. An
            // empty dependencies map yields false, and the finally block restores the snapshot
            // observer even if a read throws.
            changed = dependencies.any { (local, value) ->
                node.currentValueOf(local) != value
            }
        } finally {
            Utf8Safe.restoreNonObservable(currentSnapshot, nonObservableSnapshot, observerChained)
        }
        return changed
    }
}
