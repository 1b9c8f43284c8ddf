/*
 * A conversation of the chat: its assistant, title, folder, and its message nodes, each showing
 * one message. MessageNodeSharedLambda renames it by copy; the chat page shows and extends it.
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
) {
    /** The message each node shows, in order. */
    val currentMessages: List<UIMessage> get() = messageNodes.map { it.currentMessage }
}
