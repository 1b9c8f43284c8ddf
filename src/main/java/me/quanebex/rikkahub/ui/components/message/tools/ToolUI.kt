/*
 * What the tool renderers share: the call they draw (ToolUIContext), the default preview (the
 * call's input and, once it is in, its output, in monospace) and the renderer of a tool that none
 * of the registered ones names.
 */
package me.quanebex.rikkahub.ui.components.message.tools

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import me.quanebex.ai.ui.UIMessagePart

/** The tool call a renderer draws. */
class ToolUIContext(val tool: UIMessagePart.Tool)

@Composable
fun DefaultToolPreview(ctx: ToolUIContext) {
    val style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
    Column {
        if (ctx.tool.input.isNotBlank()) Text(ctx.tool.input, style = style)
        ctx.tool.output?.let { Text(it, style = style) }
    }
}

/** The renderer of a tool that no registered renderer names: the defaults alone. */
object DefaultToolUIRenderer : ToolUIRenderer {
    override val toolName: String get() = ""
}
