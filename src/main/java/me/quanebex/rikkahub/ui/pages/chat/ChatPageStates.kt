/*
 * The chat page's small states: the messages chosen for an export, whether the list follows the
 * newest message, and the phases of a voice session.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateSetOf
import androidx.compose.runtime.setValue
import kotlin.uuid.Uuid

/** The messages chosen (by id) while the page is in selection mode. */
class ChatSelectionState {
    var selecting by mutableStateOf(false)
    val selected = mutableStateSetOf<Uuid>()

    fun toggle(id: Uuid) {
        if (!selected.remove(id)) selected.add(id)
    }

    fun end() {
        selecting = false
        selected.clear()
    }
}

/** Whether the list keeps the newest message in view (pinned), and a scroll to it that is due. */
class ChatScrollAnchorState {
    var pinned by mutableStateOf(true)
    var scrollPending by mutableStateOf(false)

    /** Pins the list to the newest message and asks for a scroll there. */
    fun scrollToBottom() {
        pinned = true
        scrollPending = true
    }
}

/** Where a voice session stands. */
enum class VoicePhase { Off, Connecting, Listening, Transcribing, Waiting, Speaking, Error }
