/*
 * The chat page's view model (from Koin, one per conversation id): the conversation, shown as it
 * streams; sending a message, which the settings' chat model answers through its provider
 * (OpenAIProvider), or which waits in the queue while an answer is still coming; the errors of
 * failed answers; the assistant's conversations and folders for the drawer; the export of chosen
 * messages; and the voice session. After each answered turn, memory work is queued
 * (MemoryConsolidationScheduler.onTurnFinished). The answer is written with the app's tools offered
 * (AppTools): each call the model makes is run (a call that needs approval waits for the user's
 * decision, and a denial's reason goes back to it) and the model answers again with its results;
 * the conversation's assistant picks the MCP servers offered, and its workspace adds its shell.
 * The chat service keeps the generation, which its notification (ChatGenerationForegroundService)
 * and the floating window can stop. The conversation can be compressed (the top bar's compress
 * dialog) unless an answer is being written.
 */
package me.quanebex.rikkahub.ui.pages.chat

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.chrisbanes.haze.glass.GlassRuntimeEffectAttachTask
import kotlin.uuid.Uuid
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import me.quanebex.ai.core.Tool
import me.quanebex.ai.core.ToolLambda
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.providers.openai.OpenAIProvider
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.ai.ui.ToolApprovalState
import me.quanebex.ai.ui.handleStreamChunk
import me.quanebex.rikkahub.data.ai.MemoryConsolidationScheduler
import me.quanebex.rikkahub.data.ai.tools.AppTools
import me.quanebex.rikkahub.data.ai.transformers.TemplateTransformer
import me.quanebex.rikkahub.data.ai.transformers.TransformerContext
import me.quanebex.rikkahub.data.ai.onTurnFinished
import me.quanebex.rikkahub.data.datastore.ConversationSortOrder
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.datastore.findModel
import me.quanebex.rikkahub.data.datastore.assistantOf
import me.quanebex.rikkahub.data.datastore.getCurrentAssistant
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.Folder
import me.quanebex.rikkahub.data.model.toMessageNode
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.service.BackgroundShellManager
import me.quanebex.rikkahub.service.BackgroundShellTask
import me.quanebex.rikkahub.service.ChatError
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.service.InboxState
import me.quanebex.rikkahub.service.QueuedMessage

class ChatVM(
    id: String,
    private val context: Context,
    val settingsStore: SettingsStore,
    private val repository: ConversationRepository,
    private val provider: OpenAIProvider,
    private val memoryScheduler: MemoryConsolidationScheduler,
    private val chatService: ChatService,
    private val tools: AppTools,
    private val backgroundShells: BackgroundShellManager,
) : ViewModel() {
    val conversationId: Uuid = Uuid.parse(id)

    val settings: StateFlow<Settings> = settingsStore.settingsFlow

    private val _conversation = MutableStateFlow(Conversation(id = conversationId, assistantId = settings.value.getCurrentAssistant().id))
    val conversation: StateFlow<Conversation> = _conversation

    /** The chat model that the settings name, or null when none is chosen. */
    val currentChatModel: StateFlow<Model?> = settings.map { it.findModel(it.chatModelId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, settings.value.findModel(settings.value.chatModelId))

    private val _conversationJob = MutableStateFlow<Job?>(null)

    /** The answer being written, while it comes. */
    val conversationJob: StateFlow<Job?> = _conversationJob

    private val _messageQueue = MutableStateFlow(InboxState())
    val messageQueue: StateFlow<InboxState> = _messageQueue
    private val replies = mutableMapOf<Uuid, CompletableDeferred<String?>>()
    private val approvals = mutableMapOf<String, CompletableDeferred<ToolApprovalState.Denied?>>()

    private val _errors = MutableStateFlow<List<ChatError>>(emptyList())
    val errors: StateFlow<List<ChatError>> = _errors

    /** The background shell tasks of this conversation (a workspace's tools start them). */
    val backgroundTasks: StateFlow<List<BackgroundShellTask>> = backgroundShells.tasks
        .map { tasks -> tasks.filter { it.conversationId == conversationId } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _conversations = MutableStateFlow<List<Conversation>>(emptyList())

    /** The current assistant's conversations, in the settings' sort order. */
    val conversations: StateFlow<List<Conversation>> = combine(_conversations, settings) { list, settings ->
        when (settings.conversationSortOrder) {
            ConversationSortOrder.UPDATED -> list.sortedByDescending { it.updateAt }
            ConversationSortOrder.CREATED -> list.sortedByDescending { it.createAt }
            ConversationSortOrder.TITLE -> list.sortedBy { it.title.lowercase() }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _folders = MutableStateFlow<List<Folder>>(emptyList())
    val folders: StateFlow<List<Folder>> = _folders

    internal val voiceSession = VoiceSessionController(viewModelScope, ::getString, ::sendMessage)

    /** The app's text [id]. */
    fun getString(id: Int): String = context.getString(id)

    init {
        viewModelScope.launch {
            repository.getConversationById(conversationId)?.let { _conversation.value = it }
            loadDrawer()
        }
    }

    /** Sends [text] as the user's message; the answer's text, or null when it failed, completes the result. */
    fun sendMessage(text: String): Deferred<String?> {
        val reply = CompletableDeferred<String?>()
        val queue = _messageQueue.value
        if (_conversationJob.value?.isActive == true || queue.messages.isNotEmpty() || queue.paused) {
            val message = QueuedMessage(text)
            replies[message.id] = reply
            _messageQueue.update { it.copy(messages = it.messages + message) }
        } else {
            answer(text, reply)
        }
        return reply
    }

    /** [messages] as they are sent: the user's texts put into the conversation's assistant's message template (TemplateTransformer). */
    private suspend fun templated(messages: List<UIMessage>, model: Model, settings: Settings): List<UIMessage> {
        val transformerContext = TransformerContext(context, model, settings.assistantOf(_conversation.value), settings)
        val transformer = TemplateTransformer()
        return messages.map { message ->
            if (message.role != MessageRole.USER) message
            else message.copy(parts = message.parts.map { if (it is UIMessagePart.Text) it.copy(text = transformer.transform(transformerContext, listOf(it.text)).single()) else it })
        }
    }

    private fun answer(text: String, reply: CompletableDeferred<String?>) {
        val job = viewModelScope.launch {
            var failed = false
            try {
                val settings = settings.value
                val model = currentChatModel.value ?: error("No chat model is chosen")
                val setting = settings.providers.first { model in it.models }
                val offered = Tool.`$r8$lambda$EIKECNXoXsoztAyDkRy2n6mdmWE`(model, tools.tools(settings, _conversation.value))
                val user = UIMessage(role = MessageRole.USER, parts = listOf(UIMessagePart.Text(text)))
                update { it.copy(title = it.title.ifEmpty { text.take(40) }, messageNodes = it.messageNodes + user.toMessageNode()) }
                var answer: UIMessage
                var round = 0
                do {
                    val history = templated(_conversation.value.currentMessages, model, settings)
                    answer = UIMessage(role = MessageRole.ASSISTANT)
                    update { it.copy(messageNodes = it.messageNodes + answer.toMessageNode()) }
                    provider.streamText(setting, model, history, offered).collect { chunk ->
                        answer = answer.handleStreamChunk(chunk)
                        replaceAnswer(answer)
                    }
                    val calls = answer.parts.filterIsInstance<UIMessagePart.Tool>().filter { it.isPending }
                    for (call in calls) {
                        answer = answer.copy(parts = answer.parts.map { if (it == call) runTool(call, offered, answer) else it })
                        replaceAnswer(answer)
                    }
                } while (calls.isNotEmpty() && ++round < MAX_TOOL_ROUNDS)
                save()
                reply.complete(answer.toText())
                memoryScheduler.onTurnFinished(_conversation.value)
            } catch (e: CancellationException) {
                reply.complete(null)
                throw e
            } catch (e: Exception) {
                failed = true
                _errors.update { it + ChatError(e) }
                reply.complete(null)
            } finally {
                _conversationJob.value = null
                _messageQueue.update { if (failed && it.messages.isNotEmpty()) it.copy(paused = true) else it }
                nextQueued()
            }
        }
        if (job.isActive) {
            _conversationJob.value = job
            chatService.startGeneration(conversationId, job)
        }
    }

    /** The last message, the answer being written, replaced by [answer]. */
    private fun replaceAnswer(answer: UIMessage) = update { it.copy(messageNodes = it.messageNodes.dropLast(1) + answer.toMessageNode()) }

    /**
     * Runs [call] with the tool of its name among [offered] and gives it its output; a call whose
     * tool needs approval for its input waits, shown in [answer], until the user decides (decideTool).
     */
    private suspend fun runTool(call: UIMessagePart.Tool, offered: List<Tool>, answer: UIMessage): UIMessagePart.Tool {
        val tool = offered.firstOrNull { it.name == call.toolName }
            ?: return call.copy(output = "Error: no tool named ${call.toolName}")
        val input = runCatching { Json.parseToJsonElement(call.input.ifBlank { "{}" }) }.getOrElse { JsonObject(emptyMap()) }
        if (tool.needsApproval(input)) {
            val decision = CompletableDeferred<ToolApprovalState.Denied?>().also { approvals[call.toolCallId] = it }
            replaceAnswer(answer.copy(parts = answer.parts.map { if (it == call) call.copy(awaitingApproval = true) else it }))
            decision.await()?.let { denied ->
                return call.copy(output = "The user denied this call" + denied.reason.let { if (it.isBlank()) "" else ": $it" }, approvalState = denied)
            }
        }
        val output = try {
            tool.execute(input)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            "Error: ${e.message ?: e}"
        }
        // ToolLambda kind 16 stamps the call's executedAt with the current time.
        return ToolLambda(16).invoke(call.copy(output = output)) as UIMessagePart.Tool
    }

    /** Allows or denies the tool call [toolCallId] that waits for the user; a denial gives the model its [reason], if any. */
    fun decideTool(toolCallId: String, allowed: Boolean, reason: String = "") {
        approvals.remove(toolCallId)?.complete(if (allowed) null else ToolApprovalState.Denied(reason))
    }

    /** Answers the first queued message, unless the queue is paused or that message is being edited. */
    private fun nextQueued() {
        val queue = _messageQueue.value
        val next = queue.messages.firstOrNull() ?: return
        if (queue.paused || queue.editingId == next.id || _conversationJob.value?.isActive == true) return
        _messageQueue.update { it.copy(messages = it.messages.drop(1)) }
        answer(next.text, replies.remove(next.id) ?: CompletableDeferred())
    }

    /** Stops the answer being written. */
    fun cancelGeneration() {
        _conversationJob.value?.cancel()
    }

    fun removeQueuedMessage(message: QueuedMessage) {
        _messageQueue.update { it.copy(messages = it.messages - message) }
        replies.remove(message.id)?.complete(null)
    }

    fun beginEditQueuedMessage(message: QueuedMessage) = _messageQueue.update { it.copy(editingId = message.id) }

    fun finishEditQueuedMessage(message: QueuedMessage, text: String) {
        _messageQueue.update { queue ->
            queue.copy(messages = queue.messages.map { if (it.id == message.id) it.copy(text = text) else it }, editingId = null)
        }
        nextQueued()
    }

    fun resumeMessageQueue() {
        _messageQueue.update { it.copy(paused = false) }
        nextQueued()
    }

    fun stopBackgroundTask(task: BackgroundShellTask, force: Boolean) = backgroundShells.stop(task, force)

    /** Makes [workspaceId] the conversation's workspace, whose shell its tools offer (stored with the next answer). */
    fun setWorkspace(workspaceId: String?) = update { it.copy(workspaceId = workspaceId) }

    /** Adds [text] as the user's message without asking for an answer. */
    fun appendMessage(text: String) {
        update {
            it.copy(
                title = it.title.ifEmpty { text.take(40) },
                messageNodes = it.messageNodes + UIMessage(role = MessageRole.USER, parts = listOf(UIMessagePart.Text(text))).toMessageNode(),
            )
        }
        viewModelScope.launch { save() }
    }

    /**
     * Compresses the conversation through the chat service (GlassRuntimeEffectAttachTask's
     * compression), keeping its last [keepRecent] messages; a refusal or failure shows as an error.
     */
    fun compressConversation(additionalPrompt: String, keepRecent: Int) = viewModelScope.launch {
        val session = chatService.sessionManager.getOrCreate(conversationId.toString())
        try {
            session.state.value = _conversation.value
            GlassRuntimeEffectAttachTask(chatService, additionalPrompt, keepRecent).invoke(session)
            _conversation.value = requireNotNull(session.compression).await()
            loadDrawer()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _errors.update { it + ChatError(e) }
        }
    }

    fun dismissError(error: ChatError) = _errors.update { it - error }

    fun clearErrors() = _errors.update { emptyList() }

    /** Makes [model] the chat model. */
    fun setChatModel(model: Model) = settingsStore.update(ChatVMSetChatModelLambda0(model, 3)(settings.value))

    /** Replaces the assistant of the same id with [assistant]. */
    fun updateAssistant(assistant: Assistant) = settingsStore.update(ChatDrawerAssistantLambda(assistant, 1)(settings.value) as Settings)

    /** Applies a drawer change to the settings (an assistant selected, added or replaced, the sort order). */
    fun updateSettings(change: (Settings) -> Settings) {
        settingsStore.update(change(settings.value))
        viewModelScope.launch { loadDrawer() }
    }

    fun createFolder(name: String) = viewModelScope.launch {
        repository.insertFolder(Folder(assistantId = settings.value.getCurrentAssistant().id, name = name), _folders.value.size)
        loadDrawer()
    }

    fun renameFolder(folder: Folder, name: String) = viewModelScope.launch {
        repository.renameFolder(folder, name)
        loadDrawer()
    }

    fun deleteFolder(folder: Folder) = viewModelScope.launch {
        repository.deleteFolder(folder)
        if (_conversation.value.folderId == folder.id) _conversation.update { it.copy(folderId = null) }
        loadDrawer()
    }

    /** Moves [conversation] into [folder], or out of any folder for null. */
    fun moveToFolder(conversation: Conversation, folder: Folder?) = viewModelScope.launch {
        repository.upsertConversation(conversation.copy(folderId = folder?.id))
        if (conversation.id == conversationId) _conversation.update { it.copy(folderId = folder?.id) }
        loadDrawer()
    }

    private suspend fun loadDrawer() {
        val assistantId = settings.value.getCurrentAssistant().id
        _conversations.value = repository.getConversationsOfAssistant(assistantId)
        _folders.value = repository.getFolders(assistantId)
    }

    private fun update(change: (Conversation) -> Conversation) =
        _conversation.update { change(it).copy(updateAt = System.currentTimeMillis()) }

    private companion object {
        /** How many times an answer may call tools before it must be final. */
        const val MAX_TOOL_ROUNDS = 8
    }

    private suspend fun save() {
        repository.upsertConversation(_conversation.value)
        loadDrawer()
    }
}
