/*
 * A conversation of the chat: its assistant, title, folder, its message nodes, each showing
 * one message, and the workspace its tools work in (chosen in the chat input), if any.
 * MessageNodeSharedLambda renames it by copy; the chat page shows and extends it.
 */
package me.quanebex.rikkahub.data.model

import kotlin.uuid.Uuid
import me.quanebex.ai.ui.UIMessage

data class Conversation(
    val id: Uuid = Uuid.random(),
    val assistantId: Uuid = Uuid.NIL,
    val title: String = "",
    val messageNodes: List<MessageNode> = emptyList(),
    val folderId: Uuid? = null,
    val createAt: Long = System.currentTimeMillis(),
    val updateAt: Long = createAt,
    val workspaceId: String? = null,
) {
    /** The message each node shows, in order. */
    val currentMessages: List<UIMessage> get() = messageNodes.map { it.currentMessage }
}
