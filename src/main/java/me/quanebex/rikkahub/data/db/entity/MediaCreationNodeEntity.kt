/*
 * One step of a media creation session: a row of media_creation_node, pointing at the record
 * that is shown for it.
 */
package me.quanebex.rikkahub.data.db.entity

data class MediaCreationNodeEntity(
    val id: String,
    val sessionId: String,
    val selectedRecordId: String,
    val createAt: Long,
)
