/*
 * Packs two small operations into one function object, chosen by value: a delete on a database
 * connection, or a title change on a conversation. argument serves as the conversation id or as
 * the new title.
 */
package me.quanebex.rikkahub.data.db.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import me.quanebex.rikkahub.`data`.model.Conversation

/**
 * Shared lambda: with [value] 0 it deletes the message nodes of the conversation [argument];
 * otherwise it copies the given conversation with [argument] as its title.
 */
public class MessageNodeSharedLambda(private val argument: String, private val `value`: Int) : (Any?) -> Any? {
  /**
   * What p1 must be depends on value: an SQLiteConnection for 0 and a Conversation otherwise. A
   * wrong type throws on the cast.
   */
  override fun invoke(p1: Any?): Any? {
    when (`value`) {
      0 -> {
        val _connection: SQLiteConnection = p1 as SQLiteConnection
        val _sql: String = "DELETE FROM message_node WHERE conversation_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, argument)
          // One step runs the delete, which removes every node of that conversation; matching no
          // rows is not an error.
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return Unit
      }
      else -> {
        return (p1 as Conversation).copy(title = argument)
      }
    }
  }
}
