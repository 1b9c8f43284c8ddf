/*
 * The rules of the backup import: how the chatbox and cherry files become conversations.
 */
package me.quanebex.rikkahub.ui.pages.backup

import kotlin.uuid.Uuid
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import me.quanebex.ai.core.MessageRole
import org.junit.Assert.assertEquals
import org.junit.Test

class BackupImportTest {
    private val assistant = Uuid.random()

    private fun json(text: String) = Json.parseToJsonElement(text) as JsonObject

    @Test
    fun chatboxSessionsOfBothShapesWithTheirTextsRolesAndTimes() {
        val conversations = chatboxConversations(json("""{
            "chat-sessions": [{"name": "Old", "messages": [
                {"role": "system", "content": "Be brief", "timestamp": 1000},
                {"role": "user", "content": "Hi", "timestamp": 2000},
                {"role": "function", "content": "skipped"}]}],
            "chat-sessions-list": [{"id": "s1", "name": "New"}],
            "session:s1": {"name": "New", "messages": [
                {"role": "assistant", "contentParts": [{"type": "text", "text": "Hel"}, {"type": "image", "url": "x"}, {"type": "text", "text": "lo"}], "timestamp": 5000}]}
        }"""), assistant)
        assertEquals(listOf("Old", "New"), conversations.map { it.title })
        val old = conversations[0]
        assertEquals(listOf(MessageRole.SYSTEM, MessageRole.USER), old.currentMessages.map { it.role })
        assertEquals(listOf("Be brief", "Hi"), old.currentMessages.map { it.toText() })
        assertEquals(1000L to 2000L, old.createAt to old.updateAt)
        assertEquals(assistant, old.assistantId)
        assertEquals("Hello", conversations[1].currentMessages.single().toText())
    }

    @Test
    fun cherryTopicsTakeTheirNamesFromTheStoreAndTheirTextsFromTheMainTextBlocks() {
        // The store holds its slices as JSON text, the assistants' slice among them.
        val assistants = """{"assistants": [{"topics": [{"id": "t1", "name": "Trip"}]}]}"""
        val store = """{"assistants": ${JsonPrimitive(assistants)}}"""
        val conversations = cherryConversations(json("""{
            "localStorage": {"persist:cherry-studio": ${JsonPrimitive(store)}},
            "indexedDB": {
                "topics": [{"id": "t1", "messages": [
                    {"id": "m1", "role": "user", "content": "Where to?", "createdAt": "2024-05-01T10:00:00.000Z"},
                    {"id": "m2", "role": "assistant", "createdAt": "2024-05-01T10:01:00.000Z"}]},
                    {"id": "t2", "messages": []}],
                "message_blocks": [
                    {"messageId": "m2", "type": "thinking", "content": "hmm"},
                    {"messageId": "m2", "type": "main_text", "content": "Lisbon"},
                    {"messageId": "m2", "type": "main_text", "content": "or Porto"}]
            }
        }"""), assistant)
        assertEquals(listOf("Trip", ""), conversations.map { it.title })
        val trip = conversations[0]
        assertEquals(listOf("Where to?", "Lisbon\nor Porto"), trip.currentMessages.map { it.toText() })
        assertEquals(1714557600000L to 1714557660000L, trip.createAt to trip.updateAt)
    }
}
