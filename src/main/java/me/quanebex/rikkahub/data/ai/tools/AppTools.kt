/*
 * The tools that the chat model is offered with each request: the app's own (JavaScript in
 * QuickJS, and phone use, whose every call the user allows first), the tools of the conversation's
 * assistant's MCP servers that have an open session, each call of those sent to its server, and,
 * while the conversation has a workspace, its shell (workspace_shell, run through the workspace's
 * backend, in the background through BackgroundShellManager; workspace_shell_output and
 * workspace_shell_kill for a background task).
 */
package me.quanebex.rikkahub.data.ai.tools

import kotlin.uuid.Uuid
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import io.modelcontextprotocol.kotlin.sdk.types.TextContent
import me.quanebex.ai.core.InputSchema
import me.quanebex.ai.core.Tool
import me.quanebex.ai.util.executePhoneUse
import me.quanebex.rikkahub.data.ai.mcp.McpSession
import me.quanebex.rikkahub.data.ai.mcp.McpSessionRegistry
import me.quanebex.rikkahub.data.ai.tools.local.PhoneUseSession
import me.quanebex.rikkahub.data.ai.tools.local.evaluateJavascript
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.assistantOf
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.service.BackgroundShellManager
import me.quanebex.rikkahub.service.BackgroundShellTask

class AppTools(
    private val phoneUse: PhoneUseSession,
    private val mcp: McpSessionRegistry,
    private val workspaces: WorkspaceRepository,
    private val shells: BackgroundShellManager,
) {
    /** The tools offered now in [conversation]: its assistant's MCP servers' and its workspace's among them. */
    fun tools(settings: Settings, conversation: Conversation): List<Tool> {
        val sessions = mcp.sessions.value
        return localTools() + settings.assistantOf(conversation).mcpServers.mapNotNull(sessions::get).flatMap(::mcpTools) +
            conversation.workspaceId?.let { workspaceTools(conversation.id, it) }.orEmpty()
    }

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

    private fun workspaceTools(conversationId: Uuid, workspaceId: String): List<Tool> {
        val schema = WorkspaceShellSchema(shells, null).invoke() as InputSchema.Obj
        val shell = Tool(
            name = "workspace_shell",
            description = "Runs a shell command in the conversation's workspace and returns its exit status and output.",
            parameters = buildJsonObject {
                put("type", "object")
                put("properties", schema.properties)
                putJsonArray("required") { schema.required.forEach { add(JsonPrimitive(it)) } }
            },
            execute = { input ->
                val command = input.jsonObject["command"]?.jsonPrimitive?.content ?: error("No command given")
                val cwd = input.jsonObject["cwd"]?.jsonPrimitive?.content.orEmpty()
                if (input.jsonObject["run_in_background"]?.jsonPrimitive?.booleanOrNull == true) {
                    val task = workspaces.withBackend(workspaceId) { shells.start(conversationId, it, command, cwd) }
                    buildJsonObject { put("task_id", task.id); put("status", task.status.name) }.toString()
                } else {
                    val timeout = (input.jsonObject["timeout"]?.jsonPrimitive?.longOrNull ?: 30).coerceAtMost(600)
                    val result = workspaces.withBackend(workspaceId) { it.executeCommand(command, cwd, timeout * 1000, null) }
                    buildJsonObject {
                        put("exitCode", result.exitCode)
                        put("timedOut", result.timedOut)
                        put("stdout", result.stdout)
                        put("stderr", result.stderr)
                        put("truncated", result.truncated)
                    }.toString()
                }
            },
        )
        val taskId = objectSchema("task_id" to "The id of the background task")
        fun task(input: JsonElement) = input.jsonObject["task_id"]?.jsonPrimitive?.content
            .let { id -> shells.tasks.value.firstOrNull { it.id == id && it.conversationId == conversationId } ?: error("No task $id") }
        fun report(task: BackgroundShellTask) = buildJsonObject {
            put("task_id", task.id)
            put("status", task.status.name)
            task.exitCode?.let { put("exitCode", it) }
            put("output", task.output)
        }.toString()
        val output = Tool(
            name = "workspace_shell_output",
            description = "Gives a background task's status, its exit status once it ended, and the end of its output.",
            parameters = taskId,
            execute = { input -> report(task(input)) },
        )
        val kill = Tool(
            name = "workspace_shell_kill",
            description = "Stops a background task.",
            parameters = taskId,
            execute = { input -> shells.stop(task(input), true); report(task(input)) },
        )
        return listOf(shell, output, kill)
    }

    private fun objectSchema(vararg properties: Pair<String, String>) = buildJsonObject {
        put("type", "object")
        putJsonObject("properties") {
            for ((name, description) in properties) putJsonObject(name) { put("type", "string"); put("description", description) }
        }
        putJsonArray("required") { add(kotlinx.serialization.json.JsonPrimitive(properties.first().first)) }
    }
}

/**
 * The workspace_shell tool's input schema (moved here from io.ktor.http.MergedLambda, whose kind 27
 * builds one): [f0] the background runner (null leaves out run_in_background), [f1] the default
 * working directory, or null.
 */
class WorkspaceShellSchema(val f0: Any?, val f1: Any?) : () -> Any {
    override fun invoke(): Any = invokeWorkspaceShellSchema()

    private fun invokeWorkspaceShellSchema(): Any {
        // Only checked for null here. A non-null value adds the background option and the timeout
        // note.
        val backgroundRunner = f0
        val defaultCwd = f1 as String?
        val properties = LinkedHashMap<String, JsonElement>()

        val command = LinkedHashMap<String, JsonElement>()
        command["type"] = JsonPrimitive("string")
        command["description"] = JsonPrimitive("Shell command to run")
        properties["command"] = JsonObject(command)

        val description = LinkedHashMap<String, JsonElement>()
        description["type"] = JsonPrimitive("string")
        description["description"] = JsonPrimitive(
            "Clear, concise description of what this command does in active voice, usually 5-10 words, written in the user's language. It is shown to the user in place of the raw command.",
        )
        properties["description"] = JsonObject(description)

        val cwd = LinkedHashMap<String, JsonElement>()
        cwd["type"] = JsonPrimitive("string")
        // A null or blank default directory makes the text say the root is the default. Otherwise
        // the given directory is quoted.
        cwd["description"] = JsonPrimitive(
            if (defaultCwd != null && !defaultCwd.isBlank()) {
                "Working directory relative to the workspace files root. Defaults to '$defaultCwd'."
            } else {
                "Working directory relative to the workspace files root. Defaults to root."
            },
        )
        properties["cwd"] = JsonObject(cwd)

        val timeout = LinkedHashMap<String, JsonElement>()
        timeout["type"] = JsonPrimitive("integer")
        val timeoutDescription = StringBuilder("Command timeout in seconds. Defaults to 30, max 600.")
        if (backgroundRunner != null) {
            timeoutDescription.append(" Ignored when running in the background.")
        }
        timeout["description"] = JsonPrimitive(timeoutDescription.toString())
        properties["timeout"] = JsonObject(timeout)

        if (backgroundRunner != null) {
            val runInBackground = LinkedHashMap<String, JsonElement>()
            runInBackground["type"] = JsonPrimitive("boolean")
            runInBackground["description"] = JsonPrimitive(
                "Start the command in the background and return a task id immediately instead of waiting for it. You will be notified with its exit code and the last lines of its output when it finishes, so do not poll it. Use workspace_shell_output to check on it earlier and workspace_shell_kill to stop it. Defaults to false.",
            )
            properties["run_in_background"] = JsonObject(runInBackground)
        }

        // Only "command" is required. Every other property, including run_in_background when
        // present, is optional.
        return InputSchema.Obj(JsonObject(properties), listOf("command"))
    }
}
