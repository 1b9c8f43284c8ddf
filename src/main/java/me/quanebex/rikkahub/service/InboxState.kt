/*
 * The messages the user sent while an answer was still coming, waiting in order for their turn;
 * the queue pauses when an answer fails, until the user resumes it.
 */
package me.quanebex.rikkahub.service

import kotlin.uuid.Uuid

data class InboxState(
    val messages: List<QueuedMessage> = emptyList(),
    val paused: Boolean = false,
    /** The message whose text is being edited, which waits until the edit is done. */
    val editingId: Uuid? = null,
)

data class QueuedMessage(val text: String, val id: Uuid = Uuid.random())

/** Sending failed because the queue is paused with messages in it. */
class MessageQueuePausedException : Exception("The message queue is paused")
