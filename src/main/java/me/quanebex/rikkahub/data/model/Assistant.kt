/*
 * An assistant: a named persona that conversations belong to, with the template each user message
 * is put into before it is sent ({{message}} stands for the message) and whether its conversations
 * go into a memory, and the MCP servers it uses. The settings hold the list and the current one's id; the chat drawer selects,
 * adds and replaces them.
 */
package me.quanebex.rikkahub.data.model

import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

@Serializable
data class Assistant(
    val id: Uuid = Uuid.random(),
    val name: String = "",
    val messageTemplate: String = "{{message}}",
    /** Whether its conversations are taken into a memory. */
    val enableMemory: Boolean = false,
    /** Whether that memory is the global one rather than its own. */
    val useGlobalMemory: Boolean = false,
    /** The MCP servers (of the settings) whose tools its chats may use. */
    val mcpServers: Set<Uuid> = emptySet(),
    /** Its avatar, or none (its name's first letter stands for it). */
    val avatar: Avatar? = null,
    /** The ids of its tags (Settings.assistantTags). */
    val tags: List<Uuid> = emptyList(),
    /** Its regex replacements, applied in order (AssistantKt.replaceRegexes). */
    val regexes: List<AssistantRegex> = emptyList(),
)
