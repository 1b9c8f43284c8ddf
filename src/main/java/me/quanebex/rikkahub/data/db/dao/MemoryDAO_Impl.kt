/*
 * Stores and reads per-assistant memory files in the memory_file table. The constructor keeps the
 * database and builds one upsert adapter: it inserts a row, and when that insert hits a key
 * conflict it updates the existing row matched by assistant_id and path instead. The two suspend
 * readers each prepare a statement, bind their filters in order, map the columns by name into
 * MemoryFileEntity and always close the statement.
 */
package me.quanebex.rikkahub.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import me.quanebex.rikkahub.`data`.db.entity.MemoryFileEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class MemoryDAO_Impl(
  __db: RoomDatabase,
) {
  /**
   * Database whose connections every query in this class runs on; it is set once in init.
   */
  public val __db: RoomDatabase

  /**
   * The insert half is a plain INSERT with no conflict clause, so a duplicate key raises a
   * constraint error, which the upsert adapter answers by running the update half.
   */
  public val __upsertAdapterOfMemoryFileEntity: EntityUpsertAdapter<MemoryFileEntity>

  init {
    this.__db = __db
    this.__upsertAdapterOfMemoryFileEntity = EntityUpsertAdapter<MemoryFileEntity>(object : EntityInsertAdapter<MemoryFileEntity>() {
      override fun createQuery(): String = "INSERT INTO `memory_file` (`assistant_id`,`path`,`content`,`updated_at`) VALUES (?,?,?,?)"

      // Values are bound in the order of the column list, filling placeholders 1 to 4.
      override fun bind(statement: SQLiteStatement, entity: MemoryFileEntity) {
        statement.bindText(1, entity.assistantId)
        statement.bindText(2, entity.path)
        statement.bindText(3, entity.content)
        statement.bindLong(4, entity.updatedAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<MemoryFileEntity>() {
      // The new values and the WHERE key come from the same entity, so assistant_id and path are
      // set to what they already are and only content and updated_at actually change.
      override fun createQuery(): String = "UPDATE `memory_file` SET `assistant_id` = ?,`path` = ?,`content` = ?,`updated_at` = ? WHERE `assistant_id` = ? AND `path` = ?"

      override fun bind(statement: SQLiteStatement, entity: MemoryFileEntity) {
        statement.bindText(1, entity.assistantId)
        statement.bindText(2, entity.path)
        statement.bindText(3, entity.content)
        statement.bindLong(4, entity.updatedAt)
        // Placeholders 5 and 6 are the WHERE key, and placeholders 1 to 4 are the SET values.
        statement.bindText(5, entity.assistantId)
        statement.bindText(6, entity.path)
      }
    })
  }

  public suspend fun getFile(assistantId: String, path: String): MemoryFileEntity? {
    val _sql: String = "SELECT * FROM memory_file WHERE assistant_id = ? AND path = ?"
    // true and false ask for a read-only connection and no transaction, since a single SELECT
    // needs neither.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, assistantId)
        _argIndex = 2
        _stmt.bindText(_argIndex, path)
        // Columns are looked up by name because SELECT * returns them in table order; a missing
        // column throws instead of reading the wrong field.
        val _columnIndexOfAssistantId: Int = getColumnIndexOrThrow(_stmt, "assistant_id")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MemoryFileEntity?
        if (_stmt.step()) {
          val _tmpAssistantId: String
          _tmpAssistantId = _stmt.getText(_columnIndexOfAssistantId)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = MemoryFileEntity(_tmpAssistantId, _tmpPath, _tmpContent, _tmpUpdatedAt)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally frees the statement even when binding or mapping throws.
        _stmt.close()
      }
    }
  }

  public suspend fun getFilesOfAssistant(assistantId: String): List<MemoryFileEntity> {
    // ORDER BY path uses SQLite's default binary collation, so for example "Notes" sorts before
    // "a.md".
    val _sql: String = "SELECT * FROM memory_file WHERE assistant_id = ? ORDER BY path"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, assistantId)
        val _columnIndexOfAssistantId: Int = getColumnIndexOrThrow(_stmt, "assistant_id")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // The list starts empty, so an assistant with no files yields an empty list and never
        // null.
        val _result: MutableList<MemoryFileEntity> = mutableListOf()
        // Each step moves to the next row, and the loop ends when step returns false.
        while (_stmt.step()) {
          val _item: MemoryFileEntity
          val _tmpAssistantId: String
          _tmpAssistantId = _stmt.getText(_columnIndexOfAssistantId)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = MemoryFileEntity(_tmpAssistantId, _tmpPath, _tmpContent, _tmpUpdatedAt)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }
}
