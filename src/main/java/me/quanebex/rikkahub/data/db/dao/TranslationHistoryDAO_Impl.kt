/*
 * The DAO of translation history, as AppDatabase_Impl builds it: the translator's entries, newest
 * first, and a new one inserted; one is deleted by DaoStatementAction's case 25, where R8 inlined
 * that query.
 */
package me.quanebex.rikkahub.data.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import me.quanebex.rikkahub.data.db.entity.TranslationHistoryEntity

class TranslationHistoryDAO_Impl(val __db: RoomDatabase) {
    suspend fun insert(entry: TranslationHistoryEntity): Unit = performSuspending(__db, false, true) { connection ->
        connection.prepare(
            "INSERT OR REPLACE INTO `translation_history` (`id`,`source_text`,`translated_text`,`target_language`,`create_at`) VALUES (?,?,?,?,?)",
        ).use {
            it.bindText(1, entry.id)
            it.bindText(2, entry.sourceText)
            it.bindText(3, entry.translatedText)
            it.bindText(4, entry.targetLanguage)
            it.bindLong(5, entry.createAt)
            it.step()
        }
    }

    suspend fun getAll(): List<TranslationHistoryEntity> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM translation_history ORDER BY create_at DESC").use {
            val rows = ArrayList<TranslationHistoryEntity>()
            while (it.step()) {
                rows += TranslationHistoryEntity(it.getText(0), it.getText(1), it.getText(2), it.getText(3), it.getLong(4))
            }
            rows
        }
    }

    suspend fun delete(id: String) {
        performSuspending(__db, false, true, DaoStatementAction(id, 25.toByte()))
    }
}
