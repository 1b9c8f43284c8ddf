/*
 * Memory consolidation: after turns of a conversation, the memory model rewrites the assistant's
 * memory file (memory.md of its memory, or of the global memory) from what the new turns add, and
 * the conversation's consolidation time is kept (memory_consolidation): the later of the run's end
 * and the conversation's last update (advanceConsolidation). A turn is a user message written after
 * that time. Only assistants with memory on are consolidated; automatically when a
 * memory model (or the fast model it follows) is chosen.
 */
package me.quanebex.rikkahub.data.ai

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.fold
import kotlinx.coroutines.flow.first
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.provider.providers.openai.OpenAIProvider
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.ai.ui.handleStreamChunk
import me.quanebex.ai.util.advanceConsolidation
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.datastore.findModel
import me.quanebex.rikkahub.data.db.dao.DaoStatementAction
import me.quanebex.rikkahub.data.db.dao.MemoryConsolidationDAO_Impl
import me.quanebex.rikkahub.data.db.dao.MemoryDAO_Impl
import me.quanebex.rikkahub.data.db.entity.MemoryFileEntity
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation

/** The memory an assistant writes to: the global one, or its own. */
val Assistant.memoryId: String get() = if (useGlobalMemory) GLOBAL_MEMORY_ID else id.toString()

const val GLOBAL_MEMORY_ID = "global"

/** The file of a memory that consolidation rewrites. */
const val MEMORY_FILE = "memory.md"

/** One consolidation of a memory: when it ended, how many turns it took in, and its error if it failed. */
data class MemoryConsolidationRun(val finishedAt: Long, val turns: Int, val error: String? = null)

class MemoryConsolidator(
    val settingsStore: SettingsStore,
    val consolidationDao: MemoryConsolidationDAO_Impl,
    private val memoryDao: MemoryDAO_Impl,
    private val provider: OpenAIProvider,
) {
    /** A conversation's turns not yet in its memory. */
    data class Pending(val memoryId: String, val conversation: Conversation, val turns: Int, val automatic: Boolean)

    /** The turns of [conversation] since its last consolidation, or null when there are none to take in. */
    suspend fun pendingOf(conversation: Conversation): Pending? {
        val settings = settingsStore.settingsFlow.first()
        val assistant = settings.assistants.firstOrNull { it.id == conversation.assistantId }?.takeIf { it.enableMemory } ?: return null
        val since = performSuspending(consolidationDao.__db, true, false) { connection: SQLiteConnection ->
            DaoStatementAction(conversation.id.toString(), 20).invoke(connection) as Long?
        } ?: 0L
        val turns = conversation.currentMessages.count { it.role == MessageRole.USER && it.createdAt > since }
        if (turns == 0) return null
        return Pending(assistant.memoryId, conversation, turns, settings.findModel(settings.memoryModelId ?: settings.fastModelId) != null)
    }

    /** Rewrites memory [memoryId] from [pending] with the memory model, and marks their conversations consolidated. */
    suspend fun consolidate(memoryId: String, pending: List<Pending>): MemoryConsolidationRun {
        val settings = settingsStore.settingsFlow.first()
        val model = settings.findModel(settings.memoryModelId ?: settings.fastModelId) ?: error("No memory model is chosen")
        val setting = settings.providers.first { model in it.models }
        val memory = memoryDao.getFile(memoryId, MEMORY_FILE)?.content.orEmpty()
        val turns = pending.joinToString("\n\n") { item ->
            item.conversation.currentMessages.joinToString("\n") { "${it.role.name.lowercase()}: ${it.toText()}" }
        }
        val messages = listOf(
            UIMessage(role = MessageRole.SYSTEM, parts = listOf(UIMessagePart.Text("Rewrite the memory below with what the conversation adds. Answer with the new memory only.\n\n$memory"))),
            UIMessage(role = MessageRole.USER, parts = listOf(UIMessagePart.Text(turns))),
        )
        val answer = provider.streamText(setting, model, messages)
            .fold(UIMessage(role = MessageRole.ASSISTANT)) { message, chunk -> message.handleStreamChunk(chunk) }.toText()
        val now = System.currentTimeMillis()
        performSuspending(memoryDao.__db, false, true) { connection: SQLiteConnection ->
            memoryDao.__upsertAdapterOfMemoryFileEntity.upsert(connection, MemoryFileEntity(memoryId, MEMORY_FILE, answer, now))
        }
        pending.forEach { advanceConsolidation(this, it.conversation) }
        return MemoryConsolidationRun(now, pending.sumOf { it.turns })
    }

    /** Marks [conversationId] consolidated up to [time]. */
    suspend fun advance(conversationId: Uuid, time: Long) {
        performSuspending(consolidationDao.__db, false, true) { connection: SQLiteConnection ->
            connection.prepare("INSERT OR REPLACE INTO memory_consolidation (conversation_id, consolidated_at) VALUES (?, ?)").use {
                it.bindText(1, conversationId.toString())
                it.bindLong(2, time)
                it.step()
            }
        }
    }
}
