/*
 * The app's Room database. AppDatabase_Impl, Room's generated code as R8 left it, builds the DAOs,
 * the open delegate and the change tracking; R8 merged each DAO interface into its one
 * implementation, so the accessors name the _Impl classes. Room.databaseBuilder finds
 * AppDatabase_Impl by its name.
 */
package me.quanebex.rikkahub.data.db

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import me.quanebex.rikkahub.data.db.dao.ConversationDAO_Impl
import me.quanebex.rikkahub.data.db.dao.FavoriteDAO_Impl
import me.quanebex.rikkahub.data.db.dao.FolderDAO_Impl
import me.quanebex.rikkahub.data.db.dao.GenMediaDAO_Impl
import me.quanebex.rikkahub.data.db.dao.ManagedFileDAO_Impl
import me.quanebex.rikkahub.data.db.dao.MediaCreationDAO_Impl
import me.quanebex.rikkahub.data.db.dao.MemoryConsolidationDAO_Impl
import me.quanebex.rikkahub.data.db.dao.MemoryDAO_Impl
import me.quanebex.rikkahub.data.db.dao.MessageNodeDAO_Impl
import me.quanebex.rikkahub.data.db.dao.TranslationHistoryDAO_Impl
import me.quanebex.rikkahub.data.db.dao.UsageRecordDAO_Impl
import me.quanebex.rikkahub.data.db.dao.WorkspaceDAO_Impl

abstract class AppDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDAO_Impl

    abstract fun memoryDao(): MemoryDAO_Impl

    abstract fun memoryConsolidationDao(): MemoryConsolidationDAO_Impl

    abstract fun genMediaDao(): GenMediaDAO_Impl

    abstract fun messageNodeDao(): MessageNodeDAO_Impl

    abstract fun managedFileDao(): ManagedFileDAO_Impl

    abstract fun favoriteDao(): FavoriteDAO_Impl

    abstract fun workspaceDao(): WorkspaceDAO_Impl

    abstract fun folderDao(): FolderDAO_Impl

    abstract fun mediaCreationDao(): MediaCreationDAO_Impl

    abstract fun translationHistoryDao(): TranslationHistoryDAO_Impl

    abstract fun usageRecordDao(): UsageRecordDAO_Impl

    /** Empties every table of the schema; no table has foreign keys. */
    override fun clearAllTables() {
        performClear(false, *AppDatabaseSchema.tables.keys.toTypedArray())
    }

    /** Lets the open delegate, a class of its own, start change tracking on an opened connection. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
