/*
 * The chat service, with what the built code reads of it so far: the conversation store, the
 * sessions of the open conversations (each with its conversation, its inbox of queued messages and
 * the message being submitted), the chat's files, the answers being generated (each conversation's
 * job, which the notification and the floating window stop) and the background shells that tools
 * started. The notification preferences decide what a generation brings (displaySetting): the
 * notification that keeps the app running meanwhile (background generation), the floating window,
 * the live update and a notification once the answer is written. The chat page (R8 output 04)
 * brings the rest. A conversation is compressed on demand (GlassRuntimeEffectAttachTask's
 * compression, refused while the session generates): the chat model sums up its older messages,
 * and the summary stands in their place before the recent ones.
 */
package me.quanebex.rikkahub.service

import android.content.Context
import androidx.core.content.ContextCompat
import com.dousha.cat.R
import java.util.concurrent.ConcurrentHashMap
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.provider.providers.openai.OpenAIProvider
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.ai.ui.handleStreamChunk
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.datastore.findModel
import me.quanebex.rikkahub.data.files.FilesManager
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.toMessageNode
import me.quanebex.rikkahub.data.repository.ConversationRepository

class ChatService(
    val conversationRepo: ConversationRepository,
    val sessionManager: ConversationSessionManager,
    val filesManager: FilesManager,
    val backgroundShellManager: BackgroundShellManager,
    val context: Context,
    private val settingsStore: SettingsStore,
    private val provider: OpenAIProvider,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _generations = MutableStateFlow<Map<Uuid, Job>>(emptyMap())

    /** The answers being generated, by conversation. */
    val generations: StateFlow<Map<Uuid, Job>> = _generations

    /** The notification preferences page's switches, as they are now. */
    val displaySetting get() = settingsStore.settingsFlow.value.displaySetting

    /**
     * Keeps [job] as [conversationId]'s generation until it ends, with the notification that keeps the
     * app running meanwhile when background generation is on, and one once the answer is written.
     */
    fun startGeneration(conversationId: Uuid, job: Job) {
        val session = sessionManager.getOrCreate(conversationId.toString())
        _generations.update { it + (conversationId to job) }
        session._generationJob.value = job
        job.invokeOnCompletion { cause ->
            _generations.update { if (it[conversationId] === job) it - conversationId else it }
            session._generationJob.compareAndSet(job, null)
            if (cause == null && displaySetting.enableNotificationOnMessageGeneration) {
                ChatGenerationForegroundService.notifyGenerated(context, conversationId)
            }
        }
        if (displaySetting.enableBackgroundGeneration) {
            ContextCompat.startForegroundService(context, ChatGenerationForegroundService.intent(context, conversationId))
        }
    }

    /** Stops the generation of [conversationId], if one runs. */
    fun stopGeneration(conversationId: Uuid) {
        _generations.value[conversationId]?.cancel()
    }

    /**
     * Compresses [session]'s conversation: the chat model sums up all but its last [keepRecent]
     * messages (following [additionalPrompt] where it isn't blank), and the summary replaces them.
     * The result is saved when [persist], then handed to [onCompressed]; the session keeps the job.
     */
    fun launchCompressionJob(
        session: ConversationSession, additionalPrompt: String, keepRecent: Int, persist: Boolean,
        onCompressed: (Conversation) -> Unit,
    ): Deferred<Conversation> = scope.async {
        val conversation = session.state.value
        val older = conversation.messageNodes.dropLast(keepRecent.coerceAtLeast(0))
        require(older.isNotEmpty()) { context.getString(R.string.chat_page_compress_nothing) }
        val settings = settingsStore.settingsFlow.value
        val model = settings.findModel(settings.chatModelId) ?: error("No chat model is chosen")
        val setting = settings.providers.first { model in it.models }
        val instruction = COMPRESS_PROMPT + additionalPrompt.takeIf { it.isNotBlank() }?.let { "\n$it" }.orEmpty()
        val request = older.map { it.currentMessage } + UIMessage(role = MessageRole.USER, parts = listOf(UIMessagePart.Text(instruction)))
        var summary = UIMessage(role = MessageRole.ASSISTANT)
        provider.streamText(setting, model, request).collect { summary = summary.handleStreamChunk(it) }
        val compressed = conversation.copy(
            messageNodes = listOf(summary.toMessageNode()) + conversation.messageNodes.drop(older.size),
            updateAt = System.currentTimeMillis(),
        )
        if (persist) conversationRepo.upsertConversation(compressed)
        onCompressed(compressed)
        compressed
    }.also { session.compression = it }

    /** The compression callback (ChatService$$ExternalSyntheticLambda6 kind 1): [session] shows [conversation]. */
    fun onCompressed(session: ConversationSession, conversation: Conversation) {
        session.state.value = conversation
    }

    private companion object {
        const val COMPRESS_PROMPT = "Summarize the conversation above in a few sentences, keeping the facts, " +
            "decisions and open questions that the rest of the conversation needs."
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

    /** The answer being generated in this conversation, while it runs. */
    val _generationJob = MutableStateFlow<Job?>(null)

    /** The last compression started (ChatService.launchCompressionJob). */
    @Volatile var compression: Deferred<Conversation>? = null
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
