/*
 * The media creation sessions (media_creation_session): a new, empty session for the composer.
 */
package me.quanebex.rikkahub.data.repository

import androidx.room.util.performSuspending
import java.util.UUID
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.entity.MediaCreationSessionEntity

class MediaCreationRepository(private val database: AppDatabase) {
    suspend fun newSession(): MediaCreationSessionEntity {
        val now = System.currentTimeMillis()
        val session = MediaCreationSessionEntity(now, UUID.randomUUID().toString(), "", "{}", now)
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT INTO media_creation_session (id, title, draft, create_at, update_at) VALUES (?, ?, ?, ?, ?)").use {
                it.bindText(1, session.id); it.bindText(2, session.title); it.bindText(3, session.draft)
                it.bindLong(4, session.createAt); it.bindLong(5, session.updateAt); it.step()
            }
        }
        return session
    }
}
