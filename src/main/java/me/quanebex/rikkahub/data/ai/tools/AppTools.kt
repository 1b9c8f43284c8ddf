/*
 * The tools that the chat model is offered with each request: the app's own (JavaScript in
 * QuickJS, and phone use, whose every call the user allows first) and the tools of the MCP servers
 * with an open session, each call of those sent to its server.
 */
package me.quanebex.rikkahub.data.ai.tools

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import io.modelcontextprotocol.kotlin.sdk.types.TextContent
import me.quanebex.ai.core.Tool
import me.quanebex.ai.util.executePhoneUse
import me.quanebex.rikkahub.data.ai.mcp.McpSession
import me.quanebex.rikkahub.data.ai.mcp.McpSessionRegistry
import me.quanebex.rikkahub.data.ai.tools.local.PhoneUseSession
import me.quanebex.rikkahub.data.ai.tools.local.evaluateJavascript

class AppTools(private val phoneUse: PhoneUseSession, private val mcp: McpSessionRegistry) {
    /** The tools offered now. */
    fun tools(): List<Tool> = localTools() + mcp.sessions.value.values.flatMap(::mcpTools)

    /** The app's own tools. */
    fun localTools(): List<Tool> = listOf(javascript, phone)

    private val javascript = Tool(
        name = "eval_javascript",
        description = "Evaluates JavaScript code in a sandbox and returns its result and its console output.",
        parameters = objectSchema("code" to "The JavaScript code to evaluate"),
        execute = { input -> evaluateJavascript(input.jsonObject["code"]?.jsonPrimitive?.content ?: error("No code given")) },
    )

    private val phone = Tool(
        name = "phone_use",
        description = "Works the phone's apps: action list_apps lists them, action launch_app opens the app of a package.",
        parameters = objectSchema("action" to "list_apps or launch_app", "package" to "The package of the app to open"),
        needsApproval = Tool.Companion::lambda17,
        execute = { input -> executePhoneUse(phoneUse, input) },
    )

    private fun mcpTools(session: McpSession) = session.tools.map { tool ->
        Tool(
            name = tool.name,
            description = tool.description.orEmpty(),
            parameters = buildJsonObject {
                put("type", "object")
                put("properties", tool.inputSchema.properties ?: JsonObject(emptyMap()))
                tool.inputSchema.required?.let { required -> putJsonArray("required") { required.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } } }
            },
            execute = { input ->
                val result = session.client.callTool(tool.name, input.jsonObject.mapValues { it.value })
                val text = result.content.filterIsInstance<TextContent>().joinToString("\n") { it.text }
                if (result.isError == true) error(text) else text
            },
        )
    }

    private fun objectSchema(vararg properties: Pair<String, String>) = buildJsonObject {
        put("type", "object")
        putJsonObject("properties") {
            for ((name, description) in properties) putJsonObject(name) { put("type", "string"); put("description", description) }
        }
        putJsonArray("required") { add(kotlinx.serialization.json.JsonPrimitive(properties.first().first)) }
    }
}
