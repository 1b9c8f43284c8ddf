/*
 * The assistant pages' view model: the assistants of the settings, their own memory files, and
 * the copy of an assistant (with its memory files when asked).
 */
package me.quanebex.rikkahub.ui.pages.assistant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlin.uuid.Uuid
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.db.dao.MemoryDAO_Impl
import me.quanebex.rikkahub.data.db.entity.MemoryFileEntity
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Tag

class AssistantVM(private val settingsStore: SettingsStore, private val memoryDao: MemoryDAO_Impl) : ViewModel() {
    val settings = settingsStore.settingsFlow

    /** The files of [assistant]'s own memory. */
    suspend fun memoryFiles(assistant: Assistant): List<MemoryFileEntity> = memoryDao.getFilesOfAssistant(assistant.id.toString())

    /** Adds a copy of [assistant] under a new id after it; its own memory files are copied too when [withMemory]. */
    fun copyAssistant(assistant: Assistant, withMemory: Boolean = false) {
        val copy = assistant.copy(id = Uuid.random())
        settingsStore.update { settings ->
            val index = settings.assistants.indexOfFirst { it.id == assistant.id }
            settings.copy(assistants = settings.assistants.toMutableList().apply { add(if (index < 0) size else index + 1, copy) })
        }
        if (withMemory) viewModelScope.launch {
            val files = memoryFiles(assistant)
            performSuspending(memoryDao.__db, false, true) { connection: SQLiteConnection ->
                files.forEach { memoryDao.__upsertAdapterOfMemoryFileEntity.upsert(connection, it.copy(assistantId = copy.id.toString())) }
            }
        }
    }

    /** Gives [assistant] the tags [ids], the settings holding [tags]. */
    fun updateTags(assistant: Assistant, ids: List<Uuid>, tags: List<Tag>) = settingsStore.update { settings ->
        settings.copy(assistantTags = tags, assistants = settings.assistants.map { if (it.id == assistant.id) it.copy(tags = ids) else it })
    }

    /** Stores [assistant]'s memory file [path] with its front matter (title, description, aliases) over [body]. */
    fun saveMemoryFile(assistant: Assistant, path: String, title: String, description: String, aliases: List<String>, body: String) =
        viewModelScope.launch {
            val content = "---\ntitle: $title\ndescription: $description\naliases: ${aliases.joinToString(", ")}\n---\n$body"
            performSuspending(memoryDao.__db, false, true) { connection: SQLiteConnection ->
                memoryDao.__upsertAdapterOfMemoryFileEntity.upsert(connection, MemoryFileEntity(assistant.id.toString(), path, content, System.currentTimeMillis()))
            }
        }

    /** Stores [assistant] in place of the one with its id. */
    fun updateAssistant(assistant: Assistant) =
        settingsStore.update { settings -> settings.copy(assistants = settings.assistants.map { if (it.id == assistant.id) assistant else it }) }
}
