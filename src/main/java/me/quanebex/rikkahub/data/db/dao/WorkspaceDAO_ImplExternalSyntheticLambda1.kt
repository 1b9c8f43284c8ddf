/*
 * Bundles two one-argument functions in one class. With classId 0 it runs the compatibility-mode
 * UPDATE on the SQLiteConnection it is given and returns the changed-row count. With classId 1 it
 * takes a CacheDrawScope and registers a content-drawing step. The fields are shared, and what
 * each one means depends on the constructor used.
 */
package me.quanebex.rikkahub.data.db.dao

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.WorkerWrapperExternalSyntheticLambda1
import coil3.decode.DecodeUtils

// Several lambda bodies share this class; classId selects which one runs.
@Suppress("UNCHECKED_CAST")
public class WorkspaceDAO_ImplExternalSyntheticLambda1 : (Any?) -> Any? {
  public val classId: Byte
  public val flag: Boolean
  public val number: Long
  public val payload: Any?

  public constructor(updatedAt: Long, workspaceId: String, shellCompatibilityMode: Boolean) {
    classId = 0
    flag = shellCompatibilityMode
    number = updatedAt
    payload = workspaceId
  }

  /**
   * color is a packed Compose color value, rebuilt in invoke with Color(number.toULong()).
   */
  public constructor(color: Long, function: () -> Any?, flag: Boolean) {
    classId = 1
    number = color
    payload = function
    this.flag = flag
  }

  override fun invoke(arg: Any?): Any? = when (classId.toInt()) {
    0 -> {
      // The Boolean is bound as 1 or 0, as the DAO's own bind does, and number carries updatedAt
      // here.
      val shellCompatibilityMode: Int = if (flag) 1 else 0
      val workspaceId = payload as String
      val connection = arg as SQLiteConnection
      val statement: SQLiteStatement =
          connection.prepare("UPDATE workspaces SET shell_compatibility_mode = ?, updated_at = ? WHERE id = ?")
      try {
        statement.bindLong(1, shellCompatibilityMode.toLong())
        statement.bindLong(2, number)
        statement.bindText(3, workspaceId)
        statement.step()
        getTotalChangedRows(connection)
      } finally {
        statement.close()
      }
    }
    else -> {
      val function = payload as () -> Any?
      val scope = arg as CacheDrawScope
      // The image is built from scope at half its width; SrcIn keeps the image's shape and fills
      // it with the stored color.
      val bitmap = DecodeUtils.createHandleImage(scope, scope.size.width / 2.0f)
      val filter = BlendModeColorFilter(Color(number.toULong()), BlendMode.SrcIn)
      scope.onDrawWithContent(WorkerWrapperExternalSyntheticLambda1(function, flag, bitmap, filter, 2))
    }
  }
}
