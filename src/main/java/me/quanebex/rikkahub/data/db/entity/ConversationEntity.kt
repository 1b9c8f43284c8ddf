/*
 * One conversation: a row of ConversationEntity. nodes and the id lists are stored as text;
 * chatSuggestions is the suggestions column.
 */
package me.quanebex.rikkahub.data.db.entity

data class ConversationEntity(
    val id: String,
    val assistantId: String,
    val title: String,
    val nodes: String,
    val createAt: Long,
    val updateAt: Long,
    val chatSuggestions: String,
    val isPinned: Boolean,
    val customSystemPrompt: String,
    val modeInjectionIds: String,
    val lorebookIds: String,
    val workspaceCwd: String,
    val folderId: String,
    val config: String,
)
