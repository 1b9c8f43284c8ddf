/*
 * A connection to an MCP server of the settings (its streamable HTTP endpoint), through the MCP
 * SDK's client over the app's OkHttpClient: the server's tools, listed when it connects. The
 * registry keeps one session per server while it is open; closing one ends the server's session
 * (an HTTP DELETE of it) and the client.
 */
package me.quanebex.rikkahub.data.ai.mcp

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.modelcontextprotocol.kotlin.sdk.client.Client
import io.modelcontextprotocol.kotlin.sdk.client.StreamableHttpClientTransport
import io.modelcontextprotocol.kotlin.sdk.client.mcpStreamableHttp
import io.modelcontextprotocol.kotlin.sdk.types.Tool
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import okhttp3.OkHttpClient

class McpSession(val config: McpServerConfig, val client: Client, val tools: List<Tool>)

class McpSessionRegistry(okHttpClient: OkHttpClient) {
    private val http = HttpClient(OkHttp) { engine { preconfigured = okHttpClient } }
    private val _sessions = MutableStateFlow<Map<Uuid, McpSession>>(emptyMap())

    /** The open sessions, by server id. */
    val sessions: StateFlow<Map<Uuid, McpSession>> = _sessions

    /** The session of [config]'s server, connected (and its tools listed) when none is open. */
    suspend fun openSession(config: McpServerConfig): McpSession {
        _sessions.value[config.id]?.let { return it }
        val client = http.mcpStreamableHttp(config.url)
        val session = McpSession(config, client, client.listTools().tools)
        _sessions.update { it + (config.id to session) }
        return session
    }

    suspend fun closeSession(session: McpSession) {
        _sessions.update { it - session.config.id }
        (session.client.transport as? StreamableHttpClientTransport)?.terminateSession()
        session.client.close()
    }
}

/** The MCP sessions of the servers that assistants pick, under the name the R8 output gives them. */
typealias McpManager = McpSessionRegistry
