/*
 * The chat page's input bar (ChatInputKt.ChatInput in the R8 output): the messages waiting in the
 * queue (each can be edited or dropped, and a paused queue resumed), the chat model's field that
 * opens the list of models, the completions of an "@" (the models), the text field, the full-screen
 * editor, the search picker page (NavigationBarKtExternalSyntheticLambda14's kind 1: web search on or
 * off, the chat model, the search settings), the MCP picker page (when the settings know MCP servers;
 * a select body, SelectComposableLambda, with the MCP sessions), the conversation's workspace (the
 * WorkspaceSelectSheet select body: a tap chooses one, New opens the extensions page, where
 * workspaces are made; the button shows the chosen one's name), and the buttons: send (a long press
 * adds the message without asking for an answer; an empty input sends nothing, ChatInputSendAction;
 * while an answer comes, a written message goes into the queue), stop while an answer comes,
 * dictation, the background tasks when some run, and voice mode (or its phase and a stop while a
 * session runs: VoiceModeRow, through MenuKt$$ExternalSyntheticLambda5's kind 24). Its bar is glass
 * over the list.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda10`
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dousha.cat.R
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.glass.GlassStyle
import dev.chrisbanes.haze.glass.hazeGlass
import kotlinx.coroutines.launch
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.ai.mcp.McpManager
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.ui.components.ai.completion.ChatCompletionItem
import me.quanebex.rikkahub.ui.components.ai.completion.chatCompletions
import me.quanebex.rikkahub.ui.components.ai.completion.withoutCompletionQuery
import me.quanebex.rikkahub.service.InboxState
import me.quanebex.rikkahub.service.QueuedMessage
import me.quanebex.asr.ASRStatus
import me.quanebex.rikkahub.ui.hooks.ChatInputState
import me.quanebex.rikkahub.ui.hooks.LocalCustomAsrState
import me.quanebex.rikkahub.ui.pages.chat.LocalChatVM
import me.quanebex.rikkahub.ui.pages.chat.VoiceSessionState
import me.quanebex.ui.components.SelectComposableLambda
import org.koin.core.context.GlobalContext
import androidx.compose.material3.NavigationBarKtExternalSyntheticLambda14
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.ui.context.LocalNavigator

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ChatInput(
    state: ChatInputState,
    loading: Boolean,
    settings: Settings,
    assistant: Assistant,
    model: Model?,
    hazeState: HazeState,
    modifier: Modifier?,
    errors: List<*>,
    onUpdateChatModel: (Model) -> Unit,
    onUpdateAssistant: (Assistant) -> Unit,
    onShowPanel: () -> Unit,
    onCancel: () -> Unit,
    onSend: () -> Unit,
    onSendWithoutAnswer: () -> Unit,
    inbox: InboxState,
    onRemoveQueued: (QueuedMessage) -> Unit,
    onBeginEditQueued: (QueuedMessage) -> Unit,
    onFinishEditQueued: (QueuedMessage, String) -> Unit,
    onResumeQueue: () -> Unit,
    runningTasks: Int,
    onShowTasks: () -> Unit,
    onVoiceMode: () -> Unit,
    voiceState: VoiceSessionState,
    onStopVoice: () -> Unit,
) {
    val models = remember(settings.providers) { ModelListState(model) { onUpdateChatModel(it) } }
    Column((modifier ?: Modifier).fillMaxWidth().hazeGlass(hazeState, GlassStyle(tint = Color.White.copy(alpha = 0.6f))).padding(8.dp)) {
        for (message in inbox.messages) {
            if (inbox.editingId == message.id) {
                // The edit's own input, and its Confirm (MenuKt$$ExternalSyntheticLambda10's kind 2: enabled while the
                // input has text, it ends the edit with that text).
                val edit = remember(message.id) { ChatInputState(message.text) }
                val editing = remember(message.id) { mutableStateOf<QueuedMessage?>(message) }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(edit.textContent, Modifier.weight(1f))
                    `MenuKt$$ExternalSyntheticLambda10`(edit, onFinishEditQueued, message, editing, 2).invoke(currentComposer, 0)
                }
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(message.text, Modifier.weight(1f))
                    TextButton(onClick = { onBeginEditQueued(message) }) { Text(stringResource(R.string.chat_input_edit)) }
                    TextButton(onClick = { onRemoveQueued(message) }) { Text(stringResource(R.string.chat_input_remove)) }
                }
            }
        }
        if (inbox.paused) TextButton(onClick = onResumeQueue) { Text(stringResource(R.string.chat_input_resume_queue)) }
        ModelField(model, { models.visible = true })
        ModelList(models, settings.providers)
        val completions = chatCompletions(state.textContent.text.toString(), settings.providers)
        if (completions.isNotEmpty()) {
            CompletionPopup(completions) { item ->
                onUpdateChatModel((item as ChatCompletionItem).model)
                state.textContent.setTextAndPlaceCursorAtEnd(withoutCompletionQuery(state.textContent.text.toString()))
            }
        }
        OutlinedTextField(
            state.textContent,
            Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.chat_input_placeholder)) },
        )
        val focusManager = LocalFocusManager.current
        val keyboard = LocalSoftwareKeyboardController.current
        val editing = remember { mutableStateOf(false) }
        val pickingMcp = remember { mutableStateOf(false) }
        if (editing.value) {
            Dialog({ editing.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
                FullScreenEditor(state.textContent, stringResource(R.string.chat_input_placeholder)) { editing.value = false }
            }
        }
        val pickingSearch = remember { mutableStateOf(false) }
        if (pickingSearch.value) {
            ModalBottomSheet({ pickingSearch.value = false }) {
                val store = remember { GlobalContext.get().get<SettingsStore>() }
                val navigator = LocalNavigator.current
                NavigationBarKtExternalSyntheticLambda14(
                    settings.enableWebSearch, settings, model, onUpdateChatModel,
                    { store.update { it.copy(enableWebSearch = !it.enableWebSearch) } },
                    { pickingSearch.value = false; navigator.navigate(Screen.SettingSearch) },
                    { pickingSearch.value = false }, 0,
                ).invoke(currentComposer, 0)
            }
        }
        val chat = LocalChatVM.current
        val pickingWorkspace = remember { mutableStateOf(false) }
        val workspaces by produceState(emptyList<WorkspaceEntity>(), pickingWorkspace.value) {
            value = GlobalContext.get().get<WorkspaceRepository>().workspaces()
        }
        if (chat != null && pickingWorkspace.value) {
            ModalBottomSheet({ pickingWorkspace.value = false }) {
                val navigator = LocalNavigator.current
                SelectComposableLambda(
                    assistant, workspaces, { workspace: Any? -> chat.setWorkspace((workspace as WorkspaceEntity).id); pickingWorkspace.value = false },
                    { pickingWorkspace.value = false; navigator.navigate(Screen.Extensions) }, { pickingWorkspace.value = false }, 0, 6,
                ).invoke(currentComposer, 0)
            }
        }
        if (pickingMcp.value) {
            ModalBottomSheet({ pickingMcp.value = false }) {
                val mcpManager = remember { GlobalContext.get().get<McpManager>() }
                SelectComposableLambda(assistant, settings.mcpServers, mcpManager, onUpdateAssistant, { pickingMcp.value = false }, 0, 5)
                    .invoke(currentComposer, 0)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { editing.value = true }) { Text(stringResource(R.string.chat_input_full_screen)) }
            TextButton(onClick = { pickingSearch.value = true }) { Text(stringResource(R.string.chat_input_search)) }
            if (settings.mcpServers.isNotEmpty()) TextButton(onClick = { pickingMcp.value = true }) { Text(stringResource(R.string.chat_input_mcp)) }
            if (chat != null) {
                val workspaceId = chat.conversation.collectAsState().value.workspaceId
                TextButton(onClick = { pickingWorkspace.value = true }) {
                    Text(workspaces.firstOrNull { it.id == workspaceId }?.name ?: stringResource(R.string.chat_input_workspace))
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.material3.MenuKtExternalSyntheticLambda5(voiceState, onVoiceMode, onStopVoice, 24.toByte())
                .invoke(currentComposer, 0)
            DictationButton(state)
            if (runningTasks > 0) BackgroundTasksButton(runningTasks, onShowTasks)
            Row(Modifier.weight(1f)) {}
            if (loading) TextButton(onClick = onCancel) { Text(stringResource(R.string.chat_input_stop)) }
            // While an answer comes, a message written meanwhile is sent into the queue (ChatVM.sendMessage).
            if (!loading || !state.isEmpty()) {
                Surface(
                    color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
                    shape = androidx.compose.material3.MaterialTheme.shapes.small,
                    modifier = Modifier.combinedClickable(
                        onClick = { sendMessage(focusManager, keyboard, false, state, onSend) {} },
                        onLongClick = { sendMessageWithoutAnswer(focusManager, keyboard, false, state, onSendWithoutAnswer) {} },
                    ),
                ) {
                    Text(stringResource(R.string.chat_input_send), Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
                }
            }
        }
    }
}

/** Dictates into the input through the page's recognizer (the settings' chosen provider), while there is one. */
@Composable
private fun DictationButton(state: ChatInputState) {
    val asr = LocalCustomAsrState.current ?: return
    val asrState by asr.idleState.collectAsState()
    if (asrState.isRecording || asrState.status == ASRStatus.Listening) {
        TextButton(onClick = asr::stop) { Text(stringResource(R.string.chat_input_dictate_stop)) }
    } else if (asr.isAvailable) {
        TextButton(onClick = {
            val before = state.textContent.text.toString()
            // The recognizer reports from its own thread; the input's text changes on the main thread.
            asr.start { heard -> asr.scope.launch { state.textContent.setTextAndPlaceCursorAtEnd(before + heard) } }
        }) { Text(stringResource(R.string.chat_input_dictate)) }
    }
    asrState.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall) }
}
