/*
 * A folder of an assistant's conversations: a row of conversation_folder.
 */
package me.quanebex.rikkahub.data.db.entity

data class FolderEntity(
    val id: String,
    val assistantId: String,
    val name: String,
    val sortIndex: Int,
    val createAt: Long,
)
