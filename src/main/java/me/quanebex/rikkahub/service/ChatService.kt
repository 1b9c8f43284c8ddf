/*
 * The chat service, with what the built code reads of it so far: the conversation store, the
 * sessions of the open conversations (each with its conversation, its inbox of queued messages and
 * the message being submitted), the chat's files, the answers being generated (each conversation's
 * job, which the notification and the floating window stop) and the background shells that tools
 * started. The chat page (R8 output 04) brings the rest.
 */
package me.quanebex.rikkahub.service

import java.util.concurrent.ConcurrentHashMap
import kotlin.uuid.Uuid
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import me.quanebex.rikkahub.data.files.FilesManager
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.repository.ConversationRepository

class ChatService(
    val conversationRepo: ConversationRepository,
    val sessionManager: ConversationSessionManager,
    val filesManager: FilesManager,
    val backgroundShellManager: BackgroundShellManager,
) {
    private val _generations = MutableStateFlow<Map<Uuid, Job>>(emptyMap())

    /** The answers being generated, by conversation. */
    val generations: StateFlow<Map<Uuid, Job>> = _generations

    /** Keeps [job] as [conversationId]'s generation until it ends. */
    fun startGeneration(conversationId: Uuid, job: Job) {
        _generations.update { it + (conversationId to job) }
        job.invokeOnCompletion { _generations.update { if (it[conversationId] === job) it - conversationId else it } }
    }

    /** Stops the generation of [conversationId], if one runs. */
    fun stopGeneration(conversationId: Uuid) {
        _generations.value[conversationId]?.cancel()
    }
}

class ConversationSessionManager {
    private val sessions = ConcurrentHashMap<String, ConversationSession>()

    fun getOrCreate(conversationId: String): ConversationSession =
        sessions.getOrPut(conversationId) { ConversationSession(conversationId) }

    /** The open sessions at one moment. */
    fun snapshot(): List<ConversationSession> = sessions.values.toList()
}

class ConversationSession(val conversationId: String) {
    val state = MutableStateFlow(Conversation())
    val inbox = ConversationInbox()
    @Volatile var submittingMessage: QueuedMessage? = null
}

class ConversationInbox {
    val state = MutableStateFlow(InboxState())
}

/**
 * The messages the user sent while an answer was still coming, waiting in order for their turn; the
 * queue pauses when an answer fails, until the user resumes it.
 */
data class InboxState(
    val messages: List<QueuedMessage> = emptyList(),
    val paused: Boolean = false,
    /** The message whose text is being edited, which waits until the edit is done. */
    val editingId: Uuid? = null,
)

/** A message waiting to be sent, with the URLs of the files attached to it. */
data class QueuedMessage(val text: String, val attachmentUrls: List<String> = emptyList(), val id: Uuid = Uuid.random())

/** Sending failed because the queue is paused with messages in it. */
class MessageQueuePausedException : Exception("The message queue is paused")

/**
 * The attachments of [message] that no other queued or submitting message holds, which may be
 * deleted once it leaves the queue (stored messages are checked in the database by the caller;
 * [conversations] hold only their titles so far).
 */
fun unreferencedQueuedAttachmentUrls(
    message: QueuedMessage,
    conversations: List<Conversation>,
    queuedMessages: List<QueuedMessage>,
): Set<String> {
    val held = queuedMessages.filter { it !== message }.flatMap { it.attachmentUrls }.toSet()
    return message.attachmentUrls.toSet() - held
}
