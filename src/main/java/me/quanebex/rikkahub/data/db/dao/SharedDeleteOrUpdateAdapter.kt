/*
 * Serves the update or delete statement for one of five tables from a single class, choosing the
 * statement by an integer code fixed at construction. createQuery and bind branch on the same
 * code, so each branch's placeholders and bound values must stay in step. In the updates the SET
 * values come first and the row key is bound last for the WHERE clause. Any code other than 0 to 4
 * falls through to the memory_consolidation update.
 */
package me.quanebex.rikkahub.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import me.quanebex.rikkahub.`data`.db.entity.ConversationEntity
import me.quanebex.rikkahub.`data`.db.entity.MediaCreationRecordEntity
import me.quanebex.rikkahub.`data`.db.entity.MediaCreationSessionEntity
import me.quanebex.rikkahub.`data`.db.entity.MemoryConsolidationEntity
import me.quanebex.rikkahub.`data`.db.entity.MemoryFileEntity

/**
 * Delete/update adapter shared by several entities; [value] selects the entity and statement.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class SharedDeleteOrUpdateAdapter(
  private val `value`: Int,
) : EntityDeleteOrUpdateAdapter<Any?>() {
  /**
   * Code 0 is the same memory_file update that MemoryDAO_Impl builds into its upsert adapter. OR
   * ABORT is SQLite's default conflict action, so codes 2 to 4 behave like the plain UPDATEs when
   * a constraint conflict occurs.
   */
  override fun createQuery(): String = when (`value`) {
    0 -> "UPDATE `memory_file` SET `assistant_id` = ?,`path` = ?,`content` = ?,`updated_at` = ? WHERE `assistant_id` = ? AND `path` = ?"
    1 -> "DELETE FROM `ConversationEntity` WHERE `id` = ?"
    2 -> "UPDATE OR ABORT `ConversationEntity` SET `id` = ?,`assistant_id` = ?,`title` = ?,`nodes` = ?,`create_at` = ?,`update_at` = ?,`suggestions` = ?,`is_pinned` = ?,`custom_system_prompt` = ?,`mode_injection_ids` = ?,`lorebook_ids` = ?,`workspace_cwd` = ?,`folder_id` = ?,`config` = ? WHERE `id` = ?"
    3 -> "UPDATE OR ABORT `media_creation_session` SET `id` = ?,`title` = ?,`draft` = ?,`create_at` = ?,`update_at` = ? WHERE `id` = ?"
    4 -> "UPDATE OR ABORT `media_creation_record` SET `id` = ?,`session_id` = ?,`node_id` = ?,`provider_id` = ?,`provider_name` = ?,`model_id` = ?,`kind` = ?,`prompt` = ?,`params` = ?,`inputs` = ?,`status` = ?,`task_id` = ?,`error` = ?,`outputs` = ?,`create_at` = ?,`update_at` = ? WHERE `id` = ?"
    else -> "UPDATE `memory_consolidation` SET `conversation_id` = ?,`consolidated_at` = ? WHERE `conversation_id` = ?"
  }

  /**
   * Casts entity to the type its code expects. A null or differently typed entity fails the cast
   * and throws before anything is bound.
   */
  override fun bind(statement: SQLiteStatement, entity: Any?) {
    when (`value`) {
      0 -> {
        val _tmp: MemoryFileEntity = entity as MemoryFileEntity
        statement.bindText(1, _tmp.assistantId)
        statement.bindText(2, _tmp.path)
        statement.bindText(3, _tmp.content)
        statement.bindLong(4, _tmp.updatedAt)
        statement.bindText(5, _tmp.assistantId)
        statement.bindText(6, _tmp.path)
      }
      1 -> {
        val _tmp: ConversationEntity = entity as ConversationEntity
        // The delete binds only the key, matching its single placeholder.
        statement.bindText(1, _tmp.id)
      }
      2 -> {
        val _tmp: ConversationEntity = entity as ConversationEntity
        statement.bindText(1, _tmp.id)
        statement.bindText(2, _tmp.assistantId)
        statement.bindText(3, _tmp.title)
        statement.bindText(4, _tmp.nodes)
        statement.bindLong(5, _tmp.createAt)
        statement.bindLong(6, _tmp.updateAt)
        statement.bindText(7, _tmp.chatSuggestions)
        // The Boolean is stored as an integer: true binds 1 and false binds 0.
        val _tmp_1: Int = if (_tmp.isPinned) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindText(9, _tmp.customSystemPrompt)
        statement.bindText(10, _tmp.modeInjectionIds)
        statement.bindText(11, _tmp.lorebookIds)
        statement.bindText(12, _tmp.workspaceCwd)
        statement.bindText(13, _tmp.folderId)
        statement.bindText(14, _tmp.config)
        // The fifteenth value is the id again, for WHERE id = ?. The row is found by its own id,
        // so the id stays unchanged.
        statement.bindText(15, _tmp.id)
      }
      3 -> {
        val _tmp: MediaCreationSessionEntity = entity as MediaCreationSessionEntity
        statement.bindText(1, _tmp.id)
        statement.bindText(2, _tmp.title)
        statement.bindText(3, _tmp.draft)
        statement.bindLong(4, _tmp.createAt)
        statement.bindLong(5, _tmp.updateAt)
        // The sixth placeholder is the WHERE key, which follows the five SET values.
        statement.bindText(6, _tmp.id)
      }
      4 -> {
        val _tmp: MediaCreationRecordEntity = entity as MediaCreationRecordEntity
        statement.bindText(1, _tmp.id)
        statement.bindText(2, _tmp.sessionId)
        statement.bindText(3, _tmp.nodeId)
        statement.bindText(4, _tmp.providerId)
        statement.bindText(5, _tmp.providerName)
        statement.bindText(6, _tmp.modelId)
        statement.bindText(7, _tmp.kind)
        statement.bindText(8, _tmp.prompt)
        statement.bindText(9, _tmp.params)
        statement.bindText(10, _tmp.inputs)
        statement.bindText(11, _tmp.status)
        // taskId and error may be null, and bindText takes only a non-null String, so a null is
        // bound explicitly as SQL NULL at its placeholder.
        val _tmpTaskId: String? = _tmp.taskId
        if (_tmpTaskId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpTaskId)
        }
        val _tmpError: String? = _tmp.error
        if (_tmpError == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpError)
        }
        statement.bindText(14, _tmp.outputs)
        statement.bindLong(15, _tmp.createAt)
        statement.bindLong(16, _tmp.updateAt)
        // The seventeenth value keys the WHERE clause after the sixteen SET values.
        statement.bindText(17, _tmp.id)
      }
      else -> {
        // This fallback branch handles every code not matched above. It binds two SET values, then
        // conversationId again as the key.
        val _tmp: MemoryConsolidationEntity = entity as MemoryConsolidationEntity
        statement.bindText(1, _tmp.conversationId)
        statement.bindLong(2, _tmp.consolidatedAt)
        statement.bindText(3, _tmp.conversationId)
      }
    }
  }
}
