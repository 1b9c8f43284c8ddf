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
   * Reused for every upsert; it pairs the INSERT text with a bind method that fills the eleven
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
          "INSERT OR REPLACE INTO `workspaces` (`id`,`pod_name`,`mount_path`,`shell_enabled`,`shell_status`,`shell_compatibility_mode`,`shell_rootfs_ready`,`shell_rootfs_error`,`shell_last_error`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 11 follow the column list in createQuery; moving a column there without
      // moving its bind here would write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: WorkspaceEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.podName)
        statement.bindText(3, entity.mountPath)
        // True is stored as 1 and false as 0; getAll and getById turn any nonzero value back into
        // true.
        val _tmp: Int = if (entity.shellEnabled) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindText(5, entity.shellStatus)
        statement.bindText(6, entity.shellCompatibilityMode)
        val _tmp_1: Int = if (entity.shellRootfsReady) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        // The two error texts are the only nullable fields, so only they get an explicit NULL
        // bind; the other text fields are bound directly.
        val _tmpShellRootfsError: String? = entity.shellRootfsError
        if (_tmpShellRootfsError == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpShellRootfsError)
        }
        val _tmpShellLastError: String? = entity.shellLastError
        if (_tmpShellLastError == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpShellLastError)
        }
        statement.bindLong(10, entity.createdAt)
        statement.bindLong(11, entity.updatedAt)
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
        val _columnIndexOfPodName: Int = getColumnIndexOrThrow(_stmt, "pod_name")
        val _columnIndexOfMountPath: Int = getColumnIndexOrThrow(_stmt, "mount_path")
        val _columnIndexOfShellEnabled: Int = getColumnIndexOrThrow(_stmt, "shell_enabled")
        val _columnIndexOfShellStatus: Int = getColumnIndexOrThrow(_stmt, "shell_status")
        val _columnIndexOfShellCompatibilityMode: Int = getColumnIndexOrThrow(_stmt,
            "shell_compatibility_mode")
        val _columnIndexOfShellRootfsReady: Int = getColumnIndexOrThrow(_stmt, "shell_rootfs_ready")
        val _columnIndexOfShellRootfsError: Int = getColumnIndexOrThrow(_stmt,
            "shell_rootfs_error")
        val _columnIndexOfShellLastError: Int = getColumnIndexOrThrow(_stmt, "shell_last_error")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<WorkspaceEntity> = mutableListOf()
        // step returns true while a row is available, so the loop stops after the last row.
        while (_stmt.step()) {
          val _item: WorkspaceEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPodName: String
          _tmpPodName = _stmt.getText(_columnIndexOfPodName)
          val _tmpMountPath: String
          _tmpMountPath = _stmt.getText(_columnIndexOfMountPath)
          val _tmpShellEnabled: Boolean
          val _tmp: Int
          // Read as a Long and narrowed; a stored 1 becomes true and 0 becomes false.
          _tmp = _stmt.getLong(_columnIndexOfShellEnabled).toInt()
          _tmpShellEnabled = _tmp != 0
          val _tmpShellStatus: String
          _tmpShellStatus = _stmt.getText(_columnIndexOfShellStatus)
          val _tmpShellCompatibilityMode: String
          _tmpShellCompatibilityMode = _stmt.getText(_columnIndexOfShellCompatibilityMode)
          val _tmpShellRootfsReady: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShellRootfsReady).toInt()
          _tmpShellRootfsReady = _tmp_1 != 0
          // isNull is checked first so that a NULL column becomes a Kotlin null instead of text.
          val _tmpShellRootfsError: String?
          if (_stmt.isNull(_columnIndexOfShellRootfsError)) {
            _tmpShellRootfsError = null
          } else {
            _tmpShellRootfsError = _stmt.getText(_columnIndexOfShellRootfsError)
          }
          val _tmpShellLastError: String?
          if (_stmt.isNull(_columnIndexOfShellLastError)) {
            _tmpShellLastError = null
          } else {
            _tmpShellLastError = _stmt.getText(_columnIndexOfShellLastError)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = WorkspaceEntity(
            id = _tmpId,
            podName = _tmpPodName,
            mountPath = _tmpMountPath,
            shellEnabled = _tmpShellEnabled,
            shellStatus = _tmpShellStatus,
            shellCompatibilityMode = _tmpShellCompatibilityMode,
            shellRootfsReady = _tmpShellRootfsReady,
            shellRootfsError = _tmpShellRootfsError,
            shellLastError = _tmpShellLastError,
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
        val _columnIndexOfPodName: Int = getColumnIndexOrThrow(_stmt, "pod_name")
        val _columnIndexOfMountPath: Int = getColumnIndexOrThrow(_stmt, "mount_path")
        val _columnIndexOfShellEnabled: Int = getColumnIndexOrThrow(_stmt, "shell_enabled")
        val _columnIndexOfShellStatus: Int = getColumnIndexOrThrow(_stmt, "shell_status")
        val _columnIndexOfShellCompatibilityMode: Int = getColumnIndexOrThrow(_stmt,
            "shell_compatibility_mode")
        val _columnIndexOfShellRootfsReady: Int = getColumnIndexOrThrow(_stmt, "shell_rootfs_ready")
        val _columnIndexOfShellRootfsError: Int = getColumnIndexOrThrow(_stmt,
            "shell_rootfs_error")
        val _columnIndexOfShellLastError: Int = getColumnIndexOrThrow(_stmt, "shell_last_error")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: WorkspaceEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPodName: String
          _tmpPodName = _stmt.getText(_columnIndexOfPodName)
          val _tmpMountPath: String
          _tmpMountPath = _stmt.getText(_columnIndexOfMountPath)
          val _tmpShellEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShellEnabled).toInt()
          _tmpShellEnabled = _tmp != 0
          val _tmpShellStatus: String
          _tmpShellStatus = _stmt.getText(_columnIndexOfShellStatus)
          val _tmpShellCompatibilityMode: String
          _tmpShellCompatibilityMode = _stmt.getText(_columnIndexOfShellCompatibilityMode)
          val _tmpShellRootfsReady: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShellRootfsReady).toInt()
          _tmpShellRootfsReady = _tmp_1 != 0
          val _tmpShellRootfsError: String?
          if (_stmt.isNull(_columnIndexOfShellRootfsError)) {
            _tmpShellRootfsError = null
          } else {
            _tmpShellRootfsError = _stmt.getText(_columnIndexOfShellRootfsError)
          }
          val _tmpShellLastError: String?
          if (_stmt.isNull(_columnIndexOfShellLastError)) {
            _tmpShellLastError = null
          } else {
            _tmpShellLastError = _stmt.getText(_columnIndexOfShellLastError)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = WorkspaceEntity(
            id = _tmpId,
            podName = _tmpPodName,
            mountPath = _tmpMountPath,
            shellEnabled = _tmpShellEnabled,
            shellStatus = _tmpShellStatus,
            shellCompatibilityMode = _tmpShellCompatibilityMode,
            shellRootfsReady = _tmpShellRootfsReady,
            shellRootfsError = _tmpShellRootfsError,
            shellLastError = _tmpShellLastError,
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
