/*
 * An MCP server that the settings know: its name and address. An assistant picks the servers whose
 * tools its chats may use (the chat input's MCP picker).
 */
package me.quanebex.rikkahub.data.ai.mcp

import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

@Serializable
data class McpServerConfig(val id: Uuid = Uuid.random(), val name: String = "", val url: String = "")
