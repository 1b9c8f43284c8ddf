/*
 * How a tool call is drawn inside a chat message (the Kotlin form of ToolUIRenderer.java, whose
 * composable defaults Kotlin implementations can't override as Java methods taking a GapComposer):
 * only toolName must be given; the preview defaults to the call's input and output, the summary
 * to nothing, the title to the generic "Running <tool>" text and the icon to the tools icon.
 */
package me.quanebex.rikkahub.ui.components.message.tools

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.asr.WavKt

interface ToolUIRenderer {
    /** The tool's name, the key under which ToolUIRegistry finds this renderer. */
    val toolName: String

    @Composable
    fun Preview(ctx: ToolUIContext, addContext: () -> Unit) = DefaultToolPreview(ctx)

    @Composable
    fun Summary(ctx: ToolUIContext) = Unit

    fun icon(ctx: ToolUIContext): ImageVector = WavKt.getTools()

    fun hasSummary(ctx: ToolUIContext): Boolean = false

    /** The generic title, with the name of the tool the call names. */
    @Composable
    fun title(ctx: ToolUIContext): String = stringResource(R.string.chat_message_tool_call_generic, ctx.tool.toolName)
}
