/*
 * Holds the database and an insert adapter that writes MessageNodeEntity rows into the
 * message_node table.
 */
package me.quanebex.rikkahub.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import me.quanebex.rikkahub.`data`.db.entity.MessageNodeEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class MessageNodeDAO_Impl(
  __db: RoomDatabase,
) {
  public val __db: RoomDatabase

  /**
   * OR ABORT makes a row whose key already exists fail the statement with a constraint error
   * instead of replacing the stored row.
   */
  public val __insertAdapterOfMessageNodeEntity: EntityInsertAdapter<MessageNodeEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfMessageNodeEntity = object : EntityInsertAdapter<MessageNodeEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `message_node` (`id`,`conversation_id`,`node_index`,`messages`,`select_index`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MessageNodeEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.conversationId)
        // The Int indexes are widened to Long because integer binding takes a 64-bit value, so no
        // range is lost.
        statement.bindLong(3, entity.nodeIndex.toLong())
        statement.bindText(4, entity.messages)
        statement.bindLong(5, entity.selectIndex.toLong())
      }
    }
  }
}
