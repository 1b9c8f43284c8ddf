/*
 * The composables that McpPickerLambda restarts, with the composer passed by hand: McpPicker (the
 * settings' MCP servers, each switched on or off for the assistant, which onUpdateAssistant gets
 * changed) and ExtensionList (a list whose items content draws); and PickerValueHeader (a header
 * text with the value's icon above content), which the R8 output calls on its host PdfFilters.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.ai.mcp.McpServerConfig
import me.quanebex.rikkahub.data.model.Assistant

fun McpPicker(
    assistant: Assistant, mcpServers: List<McpServerConfig>, modifier: Modifier, contentPadding: PaddingValues,
    serverItemColors: ListItemColors, onUpdateAssistant: (Assistant) -> Unit, composer: Composer, changed: Int, default: Int,
) = runComposable(composer, changed) { McpPickerContent(assistant, mcpServers, modifier, contentPadding, serverItemColors, onUpdateAssistant) }

@Composable
private fun McpPickerContent(
    assistant: Assistant, mcpServers: List<McpServerConfig>, modifier: Modifier, contentPadding: PaddingValues,
    serverItemColors: ListItemColors, onUpdateAssistant: (Assistant) -> Unit,
) {
    LazyColumn(modifier, contentPadding = contentPadding) {
        items(mcpServers, key = { it.id.toString() }) { server ->
            val enabled = server.id in assistant.mcpServers
            ListItem(
                headlineContent = { Text(server.name) },
                modifier = Modifier.toggleable(enabled) { on ->
                    onUpdateAssistant(assistant.copy(mcpServers = if (on) assistant.mcpServers + server.id else assistant.mcpServers - server.id))
                },
                supportingContent = { Text(server.url) },
                trailingContent = { Switch(enabled, null) },
                colors = serverItemColors,
            )
        }
    }
}

fun ExtensionList(
    list: List<Any?>, modifier: Modifier, contentPadding: PaddingValues, iconContent: () -> Unit,
    onMenuAction: (Any?) -> Unit, content: ComposableLambdaImpl, composer: Composer, changed: Int, default: Int,
) = runComposable(composer, changed) {
    Column(modifier.padding(contentPadding)) {
        for (item in list) content.invoke(item, currentComposer, 0)
    }
}

fun PickerValueHeader(
    key: String, value: Comparable<Any?>, headerText: String, modifier: Modifier, iconContent: (Any?, Any?, Any?) -> Any?,
    content: ComposableLambdaImpl, composer: Composer, changed: Int, default: Int,
) = runComposable(composer, changed) {
    Column(modifier) {
        iconContent(value, currentComposer, 0)
        Text(headerText)
        content.invoke(currentComposer, 0)
    }
}
