/*
 * One node of a conversation: a row of message_node. messages holds the node's message list as
 * text, and selectIndex the one shown.
 */
package me.quanebex.rikkahub.data.db.entity

data class MessageNodeEntity(
    val id: String,
    val conversationId: String,
    val nodeIndex: Int,
    val messages: String,
    val selectIndex: Int,
)
