/*
 * The registered tool renderers (ToolUIRegistry), as R8 merged them: one class per family, each of
 * its instances a renderer of one tool. The shell family's summary shows the command and, once the
 * call is done, its exit status (ShellExitStatus, through ShellExitStatusLambda); the others draw
 * the defaults. A call's input and output are JSON: a shell call's input holds "command", its
 * output "exitCode" (and "timedOut"), as a workspace command's result (WorkspaceCommandResult).
 */
package me.quanebex.rikkahub.ui.components.message.tools

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.dousha.cat.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/** The call's JSON [text] as an object, or null when it is none. */
private fun jsonObjectOf(text: String?): JsonObject? = text?.let { runCatching { Json.parseToJsonElement(it) as? JsonObject }.getOrNull() }

class ShellToolUI private constructor(override val toolName: String) : ToolUIRenderer {
    override fun hasSummary(ctx: ToolUIContext) = true

    @Composable
    override fun Summary(ctx: ToolUIContext) {
        val mono = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
        jsonObjectOf(ctx.tool.input)?.get("command")?.let { Text(it.jsonPrimitive.content, style = mono) }
        jsonObjectOf(ctx.tool.output)?.let { ShellExitStatusLambda(it, mono, 0, 0).invoke(currentComposer, 1) }
    }

    companion object {
        @JvmField val INSTANCE = ShellToolUI("workspace_shell")
        @JvmField val `INSTANCE$1` = ShellToolUI("workspace_shell_background")
        @JvmField val `INSTANCE$2` = ShellToolUI("workspace_shell_status")
        @JvmField val `INSTANCE$3` = ShellToolUI("workspace_shell_output")
        @JvmField val `INSTANCE$4` = ShellToolUI("workspace_shell_stop")
        @JvmField val `INSTANCE$5` = ShellToolUI("workspace_shell_list")
    }
}

class PhoneUseToolUI private constructor(override val toolName: String) : ToolUIRenderer {
    companion object {
        @JvmField val INSTANCE = PhoneUseToolUI("phone_use")
        @JvmField val `INSTANCE$1` = PhoneUseToolUI("phone_screenshot")
        @JvmField val `INSTANCE$2` = PhoneUseToolUI("phone_tap")
        @JvmField val `INSTANCE$3` = PhoneUseToolUI("phone_swipe")
        @JvmField val `INSTANCE$4` = PhoneUseToolUI("phone_type")
        @JvmField val `INSTANCE$5` = PhoneUseToolUI("phone_open_app")
    }
}

class RecentChatsToolUI private constructor(override val toolName: String) : ToolUIRenderer {
    companion object {
        @JvmField val INSTANCE = RecentChatsToolUI("recent_chats")
        @JvmField val `INSTANCE$1` = RecentChatsToolUI("search_chats")
        @JvmField val `INSTANCE$2` = RecentChatsToolUI("read_chat")
        @JvmField val `INSTANCE$3` = RecentChatsToolUI("read_message")
    }
}

class EditFileToolUI private constructor(override val toolName: String) : ToolUIRenderer {
    companion object {
        @JvmField val INSTANCE = EditFileToolUI("workspace_edit_file")
    }
}

class MemoryFileToolUI private constructor(override val toolName: String) : ToolUIRenderer {
    companion object {
        @JvmField val all: List<ToolUIRenderer> = listOf("memory_read", "memory_write", "memory_edit").map(::MemoryFileToolUI)
    }
}

/** A shell call's exit status from its result [element] ("exitCode", "timedOut"), in [style]. */
@Composable
fun ShellExitStatus(element: JsonElement, style: TextStyle) {
    val result = element as? JsonObject ?: return
    if (result["timedOut"]?.jsonPrimitive?.booleanOrNull == true) {
        Text(stringResource(R.string.chat_message_tool_shell_timed_out), style = style, color = MaterialTheme.colorScheme.error)
    } else {
        val code = result["exitCode"]?.jsonPrimitive?.intOrNull ?: return
        Text(
            stringResource(R.string.chat_message_tool_shell_exit, code),
            style = style,
            color = if (code == 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
        )
    }
}
