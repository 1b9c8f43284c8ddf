/*
 * Stand-in for an MCP server that the app's MCP page connects to: the MCP SDK's own server over
 * streamable HTTP at `/mcp` (ktor on CIO, 127.0.0.1), with one tool, word_count, which counts the
 * words of its `text`. It keeps the sessions that clients open until they end them (an HTTP DELETE
 * of the session); openSessions says how many are open. Start it on a port (default 8093):
 *
 *   mvn -q test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.McpServerStubKt -Dexec.args="8093"
 *
 * and import `{"mcpServers": {"words": {"url": "http://127.0.0.1:8093/mcp"}}}` on the MCP page.
 */
package stubs

import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.modelcontextprotocol.kotlin.sdk.server.Server
import io.modelcontextprotocol.kotlin.sdk.server.ServerOptions
import io.modelcontextprotocol.kotlin.sdk.server.mcpStreamableHttp
import io.modelcontextprotocol.kotlin.sdk.types.CallToolResult
import io.modelcontextprotocol.kotlin.sdk.types.Implementation
import io.modelcontextprotocol.kotlin.sdk.types.ServerCapabilities
import io.modelcontextprotocol.kotlin.sdk.types.TextContent
import io.modelcontextprotocol.kotlin.sdk.types.ToolSchema
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class McpServerStub(port: Int) : AutoCloseable {
    private val mcp = Server(
        Implementation(name = "words", version = "1.0"),
        ServerOptions(capabilities = ServerCapabilities(tools = ServerCapabilities.Tools(listChanged = false))),
    ).apply {
        addTool(
            name = "word_count",
            description = "Counts the words of a text",
            inputSchema = ToolSchema(properties = buildJsonObject { putJsonObject("text") { put("type", "string") } }, required = listOf("text")),
        ) { request ->
            val text = request.arguments?.get("text")?.jsonPrimitive?.content.orEmpty()
            CallToolResult(content = listOf(TextContent("${text.split(Regex("\\s+")).count { it.isNotEmpty() }} words")))
        }
    }
    private val engine = embeddedServer(CIO, port = port, host = "127.0.0.1") { mcpStreamableHttp(path = "/mcp") { mcp } }.start()

    /** The port it listens on. */
    val port: Int get() = kotlinx.coroutines.runBlocking { engine.engine.resolvedConnectors().first().port }

    /** The address to import. */
    val url: String get() = "http://127.0.0.1:$port/mcp"

    /** The sessions that clients have open. */
    val openSessions: Int get() = mcp.sessions.size

    override fun close() = engine.stop(0, 0)
}

/** Runs the stand-in: the argument is the port (default 8093). */
fun main(args: Array<String>) {
    val server = McpServerStub(args.getOrNull(0)?.toInt() ?: 8093)
    println("MCP stand-in on ${server.url}")
}
