/*
 * Maps rows of the workspaces table to and from WorkspaceEntity over a RoomDatabase. It offers one
 * write that inserts or replaces a whole row, two reads, and two narrow updates that each change
 * one shell column plus updated_at. Every method runs its SQL inside performSuspending on __db: it
 * prepares a statement, binds arguments by 1-based position, steps it and closes it in a finally
 * block. The insert adapter built in init is shared by every upsert and fixes the column order its
 * bind method must follow. The reads look columns up by name, so they do not depend on that order.
 * Booleans travel as the integers 1 and 0 in both directions.
 */
package me.quanebex.rikkahub.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity

/**
 * Both properties are assigned once in init and never reassigned, so the adapter exists before the
 * first upsert can run.
 */
@Suppress("UNCHECKED_CAST")
public class WorkspaceDAO_Impl(
  __db: RoomDatabase,
) {
  public val __db: RoomDatabase

  /**
   * Reused for every upsert; it pairs the INSERT text with a bind method that fills the twelve
   * placeholders in the same column order as the column list.
   */
  public val __insertAdapterOfWorkspaceEntity: EntityInsertAdapter<WorkspaceEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfWorkspaceEntity = object : EntityInsertAdapter<WorkspaceEntity>() {
      // INSERT OR REPLACE means a row that clashes with an existing one on a unique key is deleted
      // and this one written in its place, so the call acts as an upsert instead of failing on a
      // duplicate.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `workspaces` (`id`,`name`,`root`,`shell_compatibility_mode`,`shell_status`,`type`,`tool_approvals`,`ssh_config`,`last_access_at`,`created_at`,`updated_at`,`storage_mounts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 11 follow the column list in createQuery; moving a column there without
      // moving its bind here would write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: WorkspaceEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.root)
        // True is stored as 1 and false as 0; getAll and getById turn any nonzero value back into
        // true.
        val _tmp: Int = if (entity.shellCompatibilityMode) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindText(5, entity.shellStatus)
        statement.bindText(6, entity.type)
        statement.bindText(7, entity.toolApprovals)
        // The SSH settings and the last access time are the only nullable fields, so only they
        // get an explicit NULL bind; the other fields are bound directly.
        val _tmpSshConfig: String? = entity.sshConfig
        if (_tmpSshConfig == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpSshConfig)
        }
        val _tmpLastAccessAt: Long? = entity.lastAccessAt
        if (_tmpLastAccessAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpLastAccessAt)
        }
        statement.bindLong(10, entity.createdAt)
        statement.bindLong(11, entity.updatedAt)
        statement.bindText(12, entity.storageMounts)
      }
    }
  }

  /**
   * Runs as a write (read-only flag false) inside a transaction (third argument true), so the
   * insert lands whole or not at all.
   */
  public suspend fun upsert(workspace: WorkspaceEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWorkspaceEntity.insert(_connection, workspace)
  }

  /**
   * Returns every workspace, newest created_at first; an empty table gives an empty list, never
   * null, and rows with equal created_at come back in no defined order.
   */
  public suspend fun getAll(): List<WorkspaceEntity> {
    val _sql: String = "SELECT * FROM workspaces ORDER BY created_at DESC"
    // Read-only and outside a transaction, the reverse of the flags the writes pass.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name once, before stepping, and reused for every row; a
        // column missing from the result throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRoot: Int = getColumnIndexOrThrow(_stmt, "root")
        val _columnIndexOfShellStatus: Int = getColumnIndexOrThrow(_stmt, "shell_status")
        val _columnIndexOfShellCompatibilityMode: Int = getColumnIndexOrThrow(_stmt,
            "shell_compatibility_mode")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfToolApprovals: Int = getColumnIndexOrThrow(_stmt, "tool_approvals")
        val _columnIndexOfSshConfig: Int = getColumnIndexOrThrow(_stmt, "ssh_config")
        val _columnIndexOfLastAccessAt: Int = getColumnIndexOrThrow(_stmt, "last_access_at")
        val _columnIndexOfStorageMounts: Int = getColumnIndexOrThrow(_stmt, "storage_mounts")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<WorkspaceEntity> = mutableListOf()
        // step returns true while a row is available, so the loop stops after the last row.
        while (_stmt.step()) {
          val _item: WorkspaceEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRoot: String
          _tmpRoot = _stmt.getText(_columnIndexOfRoot)
          val _tmpShellStatus: String
          _tmpShellStatus = _stmt.getText(_columnIndexOfShellStatus)
          val _tmpShellCompatibilityMode: Boolean
          val _tmp: Int
          // Read as a Long and narrowed; a stored 1 becomes true and 0 becomes false.
          _tmp = _stmt.getLong(_columnIndexOfShellCompatibilityMode).toInt()
          _tmpShellCompatibilityMode = _tmp != 0
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpToolApprovals: String
          _tmpToolApprovals = _stmt.getText(_columnIndexOfToolApprovals)
          // isNull is checked first so that a NULL column becomes a Kotlin null instead of text.
          val _tmpSshConfig: String?
          if (_stmt.isNull(_columnIndexOfSshConfig)) {
            _tmpSshConfig = null
          } else {
            _tmpSshConfig = _stmt.getText(_columnIndexOfSshConfig)
          }
          val _tmpLastAccessAt: Long?
          if (_stmt.isNull(_columnIndexOfLastAccessAt)) {
            _tmpLastAccessAt = null
          } else {
            _tmpLastAccessAt = _stmt.getLong(_columnIndexOfLastAccessAt)
          }
          val _tmpStorageMounts: String
          _tmpStorageMounts = _stmt.getText(_columnIndexOfStorageMounts)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = WorkspaceEntity(
            id = _tmpId,
            name = _tmpName,
            root = _tmpRoot,
            shellStatus = _tmpShellStatus,
            lastAccessAt = _tmpLastAccessAt,
            toolApprovals = _tmpToolApprovals,
            shellCompatibilityMode = _tmpShellCompatibilityMode,
            type = _tmpType,
            sshConfig = _tmpSshConfig,
            storageMounts = _tmpStorageMounts,
            createdAt = _tmpCreatedAt,
            updatedAt = _tmpUpdatedAt,
          )
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a read or the entity constructor
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one workspace by id; only the first row is read, and null is returned when no row
   * matches.
   */
  public suspend fun getById(id: String): WorkspaceEntity? {
    val _sql: String = """
        |SELECT * FROM workspaces WHERE id = ?
        |
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id fills the single placeholder at position 1, bound before the column lookup and
        // the first step.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRoot: Int = getColumnIndexOrThrow(_stmt, "root")
        val _columnIndexOfShellStatus: Int = getColumnIndexOrThrow(_stmt, "shell_status")
        val _columnIndexOfShellCompatibilityMode: Int = getColumnIndexOrThrow(_stmt,
            "shell_compatibility_mode")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfToolApprovals: Int = getColumnIndexOrThrow(_stmt, "tool_approvals")
        val _columnIndexOfSshConfig: Int = getColumnIndexOrThrow(_stmt, "ssh_config")
        val _columnIndexOfLastAccessAt: Int = getColumnIndexOrThrow(_stmt, "last_access_at")
        val _columnIndexOfStorageMounts: Int = getColumnIndexOrThrow(_stmt, "storage_mounts")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: WorkspaceEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRoot: String
          _tmpRoot = _stmt.getText(_columnIndexOfRoot)
          val _tmpShellStatus: String
          _tmpShellStatus = _stmt.getText(_columnIndexOfShellStatus)
          val _tmpShellCompatibilityMode: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShellCompatibilityMode).toInt()
          _tmpShellCompatibilityMode = _tmp != 0
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpToolApprovals: String
          _tmpToolApprovals = _stmt.getText(_columnIndexOfToolApprovals)
          val _tmpSshConfig: String?
          if (_stmt.isNull(_columnIndexOfSshConfig)) {
            _tmpSshConfig = null
          } else {
            _tmpSshConfig = _stmt.getText(_columnIndexOfSshConfig)
          }
          val _tmpLastAccessAt: Long?
          if (_stmt.isNull(_columnIndexOfLastAccessAt)) {
            _tmpLastAccessAt = null
          } else {
            _tmpLastAccessAt = _stmt.getLong(_columnIndexOfLastAccessAt)
          }
          val _tmpStorageMounts: String
          _tmpStorageMounts = _stmt.getText(_columnIndexOfStorageMounts)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = WorkspaceEntity(
            id = _tmpId,
            name = _tmpName,
            root = _tmpRoot,
            shellStatus = _tmpShellStatus,
            lastAccessAt = _tmpLastAccessAt,
            toolApprovals = _tmpToolApprovals,
            shellCompatibilityMode = _tmpShellCompatibilityMode,
            type = _tmpType,
            sshConfig = _tmpSshConfig,
            storageMounts = _tmpStorageMounts,
            createdAt = _tmpCreatedAt,
            updatedAt = _tmpUpdatedAt,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets shell_status and updated_at for one id and returns the changed-row count, so 0 tells the
   * caller no workspace had that id and 1 that the row was updated.
   */
  public suspend fun updateShellStatus(
    workspaceId: String,
    shellStatus: String,
    updatedAt: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE workspaces SET shell_status = ?, updated_at = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Arguments are bound in placeholder order: the status, then the time, then the id used by
      // WHERE.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, shellStatus)
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, workspaceId)
      _stmt.step()
      // Read after step on the same connection, so the count belongs to this UPDATE.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same shape as updateShellStatus, but the flag is written as 1 or 0; it returns 0 when no row
   * has workspaceId.
   */
  public suspend fun updateShellCompatibilityMode(
    workspaceId: String,
    shellCompatibilityMode: Boolean,
    updatedAt: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE workspaces SET shell_compatibility_mode = ?, updated_at = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (shellCompatibilityMode) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, workspaceId)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }
}
