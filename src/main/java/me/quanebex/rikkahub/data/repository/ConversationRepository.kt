/*
 * The conversations and their folders, stored in the app's database (ConversationEntity, with the
 * message nodes as JSON in its nodes column and the workspace's id in its config, and
 * conversation_folder). A folder is deleted
 * through the DAO statement R8 left for it; its conversations then stand outside any folder. The
 * message nodes' DAO is the one the chat service's R8 bodies read. A local backup is a copy of this
 * database's file, whose conversations readConversations reads.
 */
package me.quanebex.rikkahub.data.repository

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.driver.AndroidSQLiteDriver
import java.io.File
import kotlin.uuid.Uuid
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.dao.DaoStatementAction
import me.quanebex.rikkahub.data.db.dao.MessageNodeDAO_Impl
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.Folder
import me.quanebex.rikkahub.data.model.MessageNode

class ConversationRepository(private val db: AppDatabase) {
    val messageNodeDAO: MessageNodeDAO_Impl get() = db.messageNodeDao()

    suspend fun getConversationsOfAssistant(assistantId: Uuid): List<Conversation> =
        query("SELECT * FROM ConversationEntity WHERE assistant_id = ?", assistantId.toString()) { it.toConversation() }

    suspend fun getConversationById(id: Uuid): Conversation? =
        query("SELECT * FROM ConversationEntity WHERE id = ?", id.toString()) { it.toConversation() }.firstOrNull()

    suspend fun existsConversationById(id: Uuid): Boolean =
        query("SELECT 1 FROM ConversationEntity WHERE id = ?", id.toString()) { true }.isNotEmpty()

    /** Every conversation, the last updated first (the history page). */
    suspend fun getConversations(): List<Conversation> =
        performSuspending(db, true, false) { connection: SQLiteConnection -> readAll(connection) }

    suspend fun deleteConversation(id: Uuid) = write { connection ->
        connection.prepare("DELETE FROM ConversationEntity WHERE id = ?").use { statement ->
            statement.bindText(1, id.toString())
            statement.step()
        }
    }

    /** The conversations of [file], a database of this app (a local backup). */
    fun readConversations(file: File): List<Conversation> = AndroidSQLiteDriver().open(file.path).use(::readAll)

    private fun readAll(connection: SQLiteConnection): List<Conversation> =
        connection.prepare("SELECT * FROM ConversationEntity ORDER BY update_at DESC").use { statement ->
            buildList { while (statement.step()) add(statement.toConversation()) }
        }

    suspend fun upsertConversation(conversation: Conversation) = write { connection ->
        connection.prepare(
            "INSERT OR REPLACE INTO ConversationEntity (id, assistant_id, title, nodes, create_at, update_at, suggestions, " +
                "is_pinned, custom_system_prompt, mode_injection_ids, lorebook_ids, workspace_cwd, folder_id, config) " +
                "VALUES (?, ?, ?, ?, ?, ?, '[]', 0, '', '[]', '[]', '', ?, ?)"
        ).use { statement ->
            statement.bindText(1, conversation.id.toString())
            statement.bindText(2, conversation.assistantId.toString())
            statement.bindText(3, conversation.title)
            statement.bindText(4, json.encodeToString(nodesSerializer, conversation.messageNodes))
            statement.bindLong(5, conversation.createAt)
            statement.bindLong(6, conversation.updateAt)
            statement.bindText(7, conversation.folderId?.toString().orEmpty())
            statement.bindText(8, buildJsonObject { conversation.workspaceId?.let { put("workspaceId", it) } }.toString())
            statement.step()
        }
    }

    suspend fun getFolders(assistantId: Uuid): List<Folder> =
        query("SELECT * FROM conversation_folder WHERE assistant_id = ? ORDER BY sort_index, create_at", assistantId.toString()) {
            Folder(Uuid.parse(it.text("id")), Uuid.parse(it.text("assistant_id")), it.text("name"))
        }

    suspend fun insertFolder(folder: Folder, sortIndex: Int) = write { connection ->
        connection.prepare(
            "INSERT INTO conversation_folder (id, assistant_id, name, sort_index, create_at) VALUES (?, ?, ?, ?, ?)"
        ).use { statement ->
            statement.bindText(1, folder.id.toString())
            statement.bindText(2, folder.assistantId.toString())
            statement.bindText(3, folder.name)
            statement.bindLong(4, sortIndex.toLong())
            statement.bindLong(5, System.currentTimeMillis())
            statement.step()
        }
    }

    suspend fun renameFolder(folder: Folder, name: String) = write { connection ->
        connection.prepare("UPDATE conversation_folder SET name = ? WHERE id = ?").use { statement ->
            statement.bindText(1, name)
            statement.bindText(2, folder.id.toString())
            statement.step()
        }
    }

    suspend fun deleteFolder(folder: Folder) = write { connection ->
        DaoStatementAction(folder.id.toString(), 0).invoke(connection)
        connection.prepare("UPDATE ConversationEntity SET folder_id = '' WHERE folder_id = ?").use { statement ->
            statement.bindText(1, folder.id.toString())
            statement.step()
        }
    }

    private suspend fun <T> query(sql: String, argument: String, row: (SQLiteStatement) -> T): List<T> =
        performSuspending(db, true, false) { connection: SQLiteConnection ->
            connection.prepare(sql).use { statement ->
                statement.bindText(1, argument)
                buildList { while (statement.step()) add(row(statement)) }
            }
        }

    private suspend fun write(block: (SQLiteConnection) -> Unit) {
        performSuspending(db, false, true) { connection: SQLiteConnection -> block(connection) }
    }

    private fun SQLiteStatement.column(name: String): Int = (0 until getColumnCount()).first { getColumnName(it) == name }

    private fun SQLiteStatement.text(name: String): String = getText(column(name))

    private fun SQLiteStatement.toConversation() = Conversation(
        id = Uuid.parse(text("id")),
        assistantId = Uuid.parse(text("assistant_id")),
        title = text("title"),
        messageNodes = json.decodeFromString(nodesSerializer, text("nodes")),
        folderId = text("folder_id").takeIf { it.isNotEmpty() }?.let(Uuid::parse),
        createAt = getLong(column("create_at")),
        updateAt = getLong(column("update_at")),
        workspaceId = json.parseToJsonElement(text("config")).jsonObject["workspaceId"]?.jsonPrimitive?.content,
    )

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
        val nodesSerializer = ListSerializer(MessageNode.serializer())
    }
}
