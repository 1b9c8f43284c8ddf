/*
 * The conversation's messages (NodeUtils.ChatList in the R8 output, through its restart lambda
 * ChatListKtExternalSyntheticLambda7): each message's text, its reasoning and tool calls as chains of
 * thought (MessageStepsView), the user's in a bubble,
 * under the page's glass bars (the list is their haze source). While the list is pinned it follows
 * the newest message as the answer streams in; in selection mode a tap chooses a message for the
 * export. The message actions among the restart lambda's callbacks come with the message
 * components (area 05).
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.ui.components.message.MessageSteps
import me.quanebex.rikkahub.ui.components.message.MessageStepsView
import me.quanebex.rikkahub.ui.components.message.stepGroups

/** ChatList as the R8 output calls it (NodeUtils.ChatList), with the composer passed by hand. */
fun chatList(
    padding: PaddingValues, conversation: Conversation, listState: LazyListState, selection: ChatSelectionState,
    scrollAnchor: ChatScrollAnchorState, loading: Boolean, hazeState: HazeState, composer: Composer,
) = runComposable(composer, 0) { ChatList(padding, conversation, listState, selection, scrollAnchor, loading, hazeState) }

@Composable
fun ChatList(
    padding: PaddingValues, conversation: Conversation, listState: LazyListState, selection: ChatSelectionState,
    scrollAnchor: ChatScrollAnchorState, loading: Boolean, hazeState: HazeState,
) {
    val messages = conversation.currentMessages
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
            ChatMessage(message, selected = message.id in selection.selected, selection.selecting) { selection.toggle(message.id) }
        }
    }
}

@Composable
private fun ChatMessage(message: UIMessage, selected: Boolean, selecting: Boolean, onToggle: () -> Unit) {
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
                    is UIMessagePart.Text -> Text(part.text)
                    is MessageSteps -> MessageStepsView(part)
                    else -> Unit
                }
            }
        }
    }
}
