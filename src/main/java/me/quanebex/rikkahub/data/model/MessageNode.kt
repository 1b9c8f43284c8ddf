/*
 * One place in a conversation: the messages that stand there (a message and its regenerations)
 * and the one shown.
 */
package me.quanebex.rikkahub.data.model

import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable
import me.quanebex.ai.ui.UIMessage

@Serializable
data class MessageNode(
    val id: Uuid = Uuid.random(),
    val messages: List<UIMessage>,
    val selectIndex: Int = 0,
) {
    val currentMessage: UIMessage get() = messages[selectIndex]
}

/** A node holding only this message. */
fun UIMessage.toMessageNode(): MessageNode = MessageNode(messages = listOf(this))
