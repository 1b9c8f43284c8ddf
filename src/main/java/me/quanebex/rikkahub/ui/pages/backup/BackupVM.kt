/*
 * The backup page's view model (from Koin): it imports the conversations of a backup file into the
 * database. The import/export tab names three sources: "chatbox" and "cherry", the JSON exports of
 * those two chat apps, and "local", a backup of this app (a copy of its database file).
 *   chatbox: the sessions of "chat-sessions" and of each "session:<id>" key, each with its "name" and
 *       "messages" (role, and "content" or the "text" of its "contentParts", "timestamp").
 *   cherry: the topics of "indexedDB"."topics", each with its "messages" (role, and "content" or the
 *       "content" of its "main_text" blocks in "indexedDB"."message_blocks", "createdAt"); a topic's
 *       name is the one that the assistants of "localStorage"."persist:cherry-studio" give it.
 * Imported chats go to the current assistant; a local backup's keep theirs, and replace the
 * conversations with their ids.
 */
package me.quanebex.rikkahub.ui.pages.backup

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.time.Instant
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.common.android.Logging
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.datastore.getCurrentAssistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.toMessageNode
import me.quanebex.rikkahub.data.repository.ConversationRepository

class BackupVM(
    private val context: Context,
    private val settingsStore: SettingsStore,
    private val repository: ConversationRepository,
) : ViewModel() {
    /** Imports the backup file at [uri] that [source] wrote; [onDone] runs after it, whether or not it worked. */
    fun restore(source: String, uri: Uri, onDone: () -> Unit) = viewModelScope.launch {
        runCatching {
            val conversations = withContext(Dispatchers.IO) {
                val file = File(context.cacheDir, "backup-import")
                context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use(input::copyTo) }
                val assistantId = settingsStore.settingsFlow.value.getCurrentAssistant().id
                when (source) {
                    "chatbox" -> chatboxConversations(parse(file), assistantId)
                    "cherry" -> cherryConversations(parse(file), assistantId)
                    else -> repository.readConversations(file)
                }
            }
            conversations.forEach { repository.upsertConversation(it) }
        }.onFailure { Logging.w("BackupVM", "import from $source failed: $uri", it) }
        onDone()
    }

    private fun parse(file: File): JsonObject = Json.parseToJsonElement(file.readText()) as JsonObject
}

/** The sessions of a chatbox export, as conversations of [assistantId]. */
fun chatboxConversations(root: JsonObject, assistantId: Uuid): List<Conversation> {
    val sessions = (root["chat-sessions"] as? JsonArray).orEmpty() + root.filterKeys { it.startsWith("session:") }.values
    return sessions.map { it as JsonObject }.map { session ->
        val messages = (session["messages"] as? JsonArray).orEmpty().map { it as JsonObject }.mapNotNull { message ->
            val text = message.text("content")
                ?: (message["contentParts"] as? JsonArray).orEmpty().mapNotNull { (it as JsonObject).text("text") }.joinToString("")
            message(message.text("role"), text, message.text("timestamp")?.toLongOrNull())
        }
        conversation(assistantId, session.text("name"), messages)
    }
}

/** The topics of a cherry backup, as conversations of [assistantId]. */
fun cherryConversations(root: JsonObject, assistantId: Uuid): List<Conversation> {
    val tables = root["indexedDB"] as JsonObject
    val blocks = (tables["message_blocks"] as? JsonArray).orEmpty().map { it as JsonObject }
        .filter { it.text("type") == "main_text" }.groupBy { it.text("messageId") }
    val store = (root["localStorage"] as? JsonObject)?.text("persist:cherry-studio")?.let(::parseObject)
    val assistants = store?.text("assistants")?.let(::parseObject)?.get("assistants") as? JsonArray
    val names = assistants.orEmpty().flatMap { ((it as JsonObject)["topics"] as? JsonArray).orEmpty() }
        .map { it as JsonObject }.associate { it.text("id") to it.text("name") }
    return (tables["topics"] as JsonArray).map { it as JsonObject }.map { topic ->
        val messages = (topic["messages"] as? JsonArray).orEmpty().map { it as JsonObject }.mapNotNull { message ->
            val text = message.text("content")
                ?: blocks[message.text("id")].orEmpty().mapNotNull { it.text("content") }.joinToString("\n")
            val time = message.text("createdAt")?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
            message(message.text("role"), text, time)
        }
        conversation(assistantId, names[topic.text("id")], messages)
    }
}

private fun parseObject(text: String) = Json.parseToJsonElement(text) as JsonObject

/** A string or number field's text; null when it is missing, null or not a primitive. */
private fun JsonObject.text(key: String): String? = (get(key) as? JsonPrimitive)?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.content

/** A message of [role] ("user", "assistant", "system" or "tool"); null for another role. */
private fun message(role: String?, text: String, time: Long?): UIMessage? {
    val messageRole = MessageRole.entries.firstOrNull { it.name.equals(role, ignoreCase = true) } ?: return null
    return UIMessage(role = messageRole, parts = listOf(UIMessagePart.Text(text)), createdAt = time ?: System.currentTimeMillis())
}

private fun conversation(assistantId: Uuid, title: String?, messages: List<UIMessage>): Conversation {
    val created = messages.firstOrNull()?.createdAt ?: System.currentTimeMillis()
    return Conversation(
        assistantId = assistantId,
        title = title.orEmpty(),
        messageNodes = messages.map { it.toMessageNode() },
        createAt = created,
        updateAt = messages.lastOrNull()?.createdAt ?: created,
    )
}
