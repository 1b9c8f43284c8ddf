/*
 * The conversation's messages (NodeUtils.ChatList in the R8 output, through its restart lambda
 * ChatListKtExternalSyntheticLambda7): each message's text as markdown (MaterialMarkdown; the last
 * one as a stream while the answer is written; the user's through MenuKt$$ExternalSyntheticLambda5's
 * kind 27, after the conversation's assistant's regex replacements of the USER scope), its reasoning and tool calls as chains of
 * thought (MessageStepsView), the user's in a bubble,
 * under the page's glass bars (the list is their haze source). While the list is pinned it follows
 * the newest message as the answer streams in; in selection mode a tap chooses a message for the
 * export. A tool call shows its name, input and output, and, while it waits for the user, Allow
 * and Deny (the restart lambda's three-argument callback: the call's id, the decision, a reason:
 * Deny asks for it in ToolDenyReasonDialog, whose Cancel denies without one);
 * an answer can be read aloud (its callback3). The other message actions among the restart
 * lambda's callbacks come with the message components (area 05).
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.datastore.assistantOf
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.ui.components.message.MessageSteps
import me.quanebex.rikkahub.ui.components.message.ToolDenyReasonDialog
import me.quanebex.rikkahub.ui.components.message.MessageStepsView
import me.quanebex.rikkahub.ui.components.message.stepGroups
import me.quanebex.rikkahub.ui.components.richtext.MaterialMarkdown

/** ChatList as the R8 output calls it (NodeUtils.ChatList), with the composer passed by hand. */
@Suppress("UNCHECKED_CAST")
fun chatList(
    padding: PaddingValues, conversation: Conversation, listState: LazyListState, selection: ChatSelectionState,
    scrollAnchor: ChatScrollAnchorState, loading: Boolean, hazeState: HazeState, onToolDecision: Any?, onSpeak: Any?,
    composer: Composer,
) = runComposable(composer, 0) {
    ChatList(
        padding, conversation, listState, selection, scrollAnchor, loading, hazeState,
        { id, allowed, reason -> (onToolDecision as (Any?, Any?, Any?) -> Any?)(id, allowed, reason) }, { (onSpeak as (Any?) -> Any?)(it) },
    )
}

@Composable
fun ChatList(
    padding: PaddingValues, conversation: Conversation, listState: LazyListState, selection: ChatSelectionState,
    scrollAnchor: ChatScrollAnchorState, loading: Boolean, hazeState: HazeState,
    onToolDecision: (String, Boolean, String) -> Unit = { _, _, _ -> }, onSpeak: (UIMessage) -> Unit = {},
) {
    val messages = conversation.currentMessages
    val store = remember { org.koin.core.context.GlobalContext.get().get<SettingsStore>() }
    val settings by store.settingsFlow.collectAsState()
    val assistant = settings.assistantOf(conversation)
    LaunchedEffect(messages.size, messages.lastOrNull()?.toText()?.length, scrollAnchor.scrollPending) {
        if (messages.isNotEmpty() && (scrollAnchor.pinned || scrollAnchor.scrollPending)) listState.scrollToItem(messages.lastIndex)
        scrollAnchor.scrollPending = false
    }
    LazyColumn(
        Modifier.fillMaxSize().hazeSource(hazeState),
        state = listState,
        contentPadding = padding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(messages, key = { it.id.toString() }) { message ->
            val streaming = loading && message == messages.last()
            ChatMessage(message, assistant, selected = message.id in selection.selected, selection.selecting, streaming, onToolDecision, onSpeak) {
                selection.toggle(message.id)
            }
        }
    }
}

@Composable
private fun ChatMessage(
    message: UIMessage, assistant: Assistant, selected: Boolean, selecting: Boolean, streaming: Boolean, onToolDecision: (String, Boolean, String) -> Unit,
    onSpeak: (UIMessage) -> Unit, onToggle: () -> Unit,
) {
    val user = message.role == MessageRole.USER
    Column(
        Modifier.fillMaxWidth().then(if (selecting) Modifier.clickable(onClick = onToggle) else Modifier).padding(horizontal = 12.dp),
        horizontalAlignment = if (user) Alignment.End else Alignment.Start,
    ) {
        Surface(
            color = when {
                selected -> MaterialTheme.colorScheme.tertiaryContainer
                user -> MaterialTheme.colorScheme.primaryContainer
                else -> MaterialTheme.colorScheme.surface
            },
            shape = MaterialTheme.shapes.large,
        ) {
            Column(Modifier.padding(12.dp)) {
                for (part in stepGroups(message.parts)) when (part) {
                    is UIMessagePart.Text -> if (user) {
                        androidx.compose.material3.MenuKtExternalSyntheticLambda5(part, assistant, { _: Any? -> }, 27.toByte())
                            .invoke(currentComposer, 0)
                    } else {
                        MaterialMarkdown(part.text, streaming = streaming)
                    }
                    is MessageSteps -> {
                        MessageStepsView(part)
                        // A tool call that waits for the user: Allow and Deny.
                        for (call in part.steps) if (call is UIMessagePart.Tool && call.awaitingApproval && call.output == null) ToolCall(call, onToolDecision)
                    }
                    else -> Unit
                }
            }
        }
        if (message.role == MessageRole.ASSISTANT && message.toText().isNotBlank()) {
            TextButton(onClick = { onSpeak(message) }) { Text(stringResource(R.string.chat_page_read_aloud)) }
        }
    }
}

/**
 * Allow and Deny for a tool call that waits for the user (its name and input show among the message's
 * steps); Deny asks for the reason that goes back to the model.
 */
@Composable
private fun ToolCall(call: UIMessagePart.Tool, onToolDecision: (String, Boolean, String) -> Unit) {
    val denying = remember { mutableStateOf(false) }
    Row {
        TextButton(onClick = { onToolDecision(call.toolCallId, true, "") }) { Text(stringResource(R.string.chat_page_tool_allow)) }
        TextButton(onClick = { denying.value = true }) { Text(stringResource(R.string.chat_page_tool_deny)) }
    }
    if (denying.value) ToolDenyReasonDialog({ onToolDecision(call.toolCallId, false, "") }) { onToolDecision(call.toolCallId, false, it) }
}
