/*
 * FetchBody2's calls in the form that the decompiled code makes them: Kotlin properties through
 * their accessors' names (an ASRController's state, a model list's visibility), and a
 * conversation's update time, which the app keeps in epoch milliseconds, read as an Instant's.
 */
package me.quanebex.ai.util

import kotlinx.coroutines.flow.StateFlow
import me.quanebex.asr.ASRController
import me.quanebex.asr.ASRState
import me.quanebex.rikkahub.ui.components.ai.ModelListState

internal fun ASRController.getState(): StateFlow<ASRState> = state

internal fun ModelListState.setVisible(visible: Boolean) {
    this.visible = visible
}

/** The epoch milliseconds that a Conversation's time already is. */
internal fun Long.toEpochMilli(): Long = this
