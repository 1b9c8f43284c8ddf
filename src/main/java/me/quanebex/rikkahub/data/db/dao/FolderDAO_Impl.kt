/*
 * The DAO of conversation folders, as AppDatabase_Impl builds it. R8 inlined its methods into
 * their callers, which are not built yet, so it holds only the database that their statements
 * run on.
 */
package me.quanebex.rikkahub.data.db.dao

import androidx.room.RoomDatabase

class FolderDAO_Impl(val __db: RoomDatabase)
