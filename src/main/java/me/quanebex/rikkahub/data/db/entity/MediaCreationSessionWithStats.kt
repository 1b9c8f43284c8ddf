/*
 * A media creation session with what its list shows: how many nodes it has, how many of them are
 * still generating, and the outputs of its cover (null when it has none).
 */
package me.quanebex.rikkahub.data.db.entity

data class MediaCreationSessionWithStats(
    val session: MediaCreationSessionEntity,
    val nodeCount: Int,
    val activeCount: Int,
    val coverOutputs: String?,
)
