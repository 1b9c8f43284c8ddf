/*
 * A folder of an assistant's conversations, shown in the chat drawer (a row of conversation_folder).
 */
package me.quanebex.rikkahub.data.model

import kotlin.uuid.Uuid

data class Folder(
    val id: Uuid = Uuid.random(),
    val assistantId: Uuid,
    val name: String,
)
