/*
 * The store of generated media (the GenMediaEntity table, which the database's schema doesn't
 * create yet: its columns come with the image generation page).
 */
package me.quanebex.rikkahub.data.repository

import androidx.room.util.performSuspending
import me.quanebex.rikkahub.data.db.dao.GenMediaDAO_Impl

class GenMediaRepository(val dao: GenMediaDAO_Impl) {
    suspend fun deleteMedia(id: Int) {
        performSuspending(dao.__db, false, true) { connection ->
            connection.prepare("DELETE FROM GenMediaEntity WHERE id = ?").use { statement ->
                statement.bindLong(1, id.toLong())
                statement.step()
            }
        }
    }
}
