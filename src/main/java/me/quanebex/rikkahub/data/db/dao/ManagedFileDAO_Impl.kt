/*
 * The DAO of managed files, as AppDatabase_Impl builds it. R8 inlined most of its methods into
 * their callers (DaoStatementAction's managed-file cases); the files page lists them all.
 */
package me.quanebex.rikkahub.data.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import me.quanebex.rikkahub.data.db.entity.ManagedFileEntity

class ManagedFileDAO_Impl(val __db: RoomDatabase) {
    suspend fun getAll(): List<ManagedFileEntity> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM managed_files ORDER BY created_at DESC, id DESC").use { statement ->
            buildList {
                while (statement.step()) add(
                    ManagedFileEntity(
                        statement.getLong(0), statement.getText(1), statement.getText(2), statement.getText(3),
                        statement.getText(4), statement.getLong(5), statement.getLong(6), statement.getLong(7),
                    ),
                )
            }
        }
    }
}
