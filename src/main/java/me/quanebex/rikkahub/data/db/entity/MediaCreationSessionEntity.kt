/*
 * A media creation session: a row of media_creation_session. Its callers pass createAt first.
 */
package me.quanebex.rikkahub.data.db.entity

data class MediaCreationSessionEntity(
    val createAt: Long,
    val id: String,
    val title: String,
    val draft: String,
    val updateAt: Long,
)
