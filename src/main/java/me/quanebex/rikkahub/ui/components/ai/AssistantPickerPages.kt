/*
 * The pages that an assistant's pickers show, in the compiled form the R8 output calls them in (the
 * composer passed by hand; their hosts under me.quanebex.r8 hand on to them):
 *   McpPickerPage: how many tools the assistant's switched-on servers give (from their open
 *     sessions), over McpPicker's switches, and a button that closes it
 *   ExtensionPickerPage: the skills that the settings enable, for the assistant, with a button to
 *     manage them and one that closes it
 *   WorkspaceSelectSheet: the workspaces to pick one from, with a button for a new one and one
 *     that closes it
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.ai.mcp.McpManager
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.model.Assistant

@Suppress("UNCHECKED_CAST")
fun McpPickerPage(
    assistant: Assistant, servers: List<*>, manager: McpManager, onUpdate: Function1<*, *>, onDismiss: Function0<*>,
    composer: Composer, changed: Int,
) = runComposable(composer, 0) {
    val sessions by manager.sessions.collectAsState()
    Column {
        val tools = assistant.mcpServers.sumOf { sessions[it]?.tools?.size ?: 0 }
        Text(stringResource(R.string.mcp_picker_tools, tools), Modifier.padding(horizontal = 16.dp))
        McpPickerLambda(
            assistant, servers, Modifier, PaddingValues(16.dp) as PaddingValuesImpl, ListItemDefaults.colors(),
            onUpdate as Function1<Assistant, Unit>, 0, 0,
        ).invoke(currentComposer, 0)
        TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.confirm)) }
    }
}

fun ExtensionPickerPage(
    assistant: Assistant, settings: Settings, onUpdate: Function1<*, *>, onManage: Function0<*>, onDismiss: Function0<*>,
    composer: Composer, changed: Int,
) = runComposable(composer, 0) {
    Column {
        Text(assistant.name, Modifier.padding(horizontal = 16.dp))
        for (skill in settings.enabledSkills) ListItem(headlineContent = { Text(skill) })
        Row {
            TextButton(onClick = { onManage() }) { Text(stringResource(R.string.picker_manage)) }
            TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.confirm)) }
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun WorkspaceSelectSheet(
    assistant: Assistant, workspaces: List<*>, onSelect: Function1<*, *>, onCreate: Function0<*>, onDismiss: Function0<*>,
    composer: Composer, changed: Int,
) = runComposable(composer, 0) {
    Column {
        for (workspace in workspaces) {
            ListItem(
                headlineContent = { Text((workspace as? WorkspaceEntity)?.name ?: workspace.toString()) },
                modifier = Modifier.clickable { (onSelect as Function1<Any?, Any?>)(workspace) },
            )
        }
        Row {
            TextButton(onClick = { onCreate() }) { Text(stringResource(R.string.picker_new)) }
            TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) }
        }
    }
}
