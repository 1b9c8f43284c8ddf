/*
 * One toast in ToasterState's list: its id, text and type, the visibility state that its enter and
 * exit animations follow, and the timer job that dismisses it.
 */
package me.quanebex.ui.toast

import androidx.compose.animation.core.MutableTransitionState

import kotlinx.coroutines.Job

/**
 * Starts hidden with a visible target, so it animates in; dismissal turns the target to false.
 */
class ToastItem(val id: Long, val text: String, val type: ToastType) {
    val visibleState = MutableTransitionState(false).apply { targetState = true }

    /** The pending timed dismissal, cancelled by an earlier dismiss. */
    var job: Job? = null
}
