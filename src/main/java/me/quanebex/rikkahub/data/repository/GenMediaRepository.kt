/*
 * The store of generated media: the rows of GenMediaEntity, one an image that the image generation
 * page made, with its file's path, the model and the prompt; the newest first.
 */
package me.quanebex.rikkahub.data.repository

import androidx.room.util.performSuspending
import me.quanebex.rikkahub.data.db.dao.GenMediaDAO_Impl
import me.quanebex.rikkahub.ui.pages.imggen.GeneratedImage

class GenMediaRepository(val dao: GenMediaDAO_Impl) {
    suspend fun getAll(): List<GeneratedImage> = performSuspending(dao.__db, true, false) { connection ->
        connection.prepare("SELECT id, path, prompt FROM GenMediaEntity ORDER BY create_at DESC, id DESC").use { statement ->
            buildList { while (statement.step()) add(GeneratedImage(statement.getLong(0).toInt(), statement.getText(1), statement.getText(2))) }
        }
    }

    suspend fun insertMedia(path: String, modelId: String, prompt: String) {
        performSuspending(dao.__db, false, true) { connection ->
            connection.prepare("INSERT INTO GenMediaEntity (path, model_id, prompt, create_at) VALUES (?, ?, ?, ?)").use { statement ->
                statement.bindText(1, path)
                statement.bindText(2, modelId)
                statement.bindText(3, prompt)
                statement.bindLong(4, System.currentTimeMillis())
                statement.step()
            }
        }
    }

    suspend fun deleteMedia(id: Int) {
        performSuspending(dao.__db, false, true) { connection ->
            connection.prepare("DELETE FROM GenMediaEntity WHERE id = ?").use { statement ->
                statement.bindLong(1, id.toLong())
                statement.step()
            }
        }
    }
}
