/*
 * An MCP server's page (Screen.SettingMcpDetail, opened from its row on the MCP page): its address
 * and the tools its open session lists, under a large top bar that collapses as the list scrolls (a
 * select body, SelectComposableLambda: the server's name, the back button and the delete action).
 * Delete asks first; confirmed, it closes the server's session, removes the server and goes back.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import kotlinx.coroutines.launch
import me.quanebex.ai.util.closeMcpSession
import me.quanebex.rikkahub.data.ai.mcp.McpManager
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.ui.components.SelectComposableLambda
import org.koin.core.context.GlobalContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingMcpDetailPage(vm: SettingVM, serverId: String) {
    val settings by vm.settings.collectAsState()
    val server = settings.mcpServers.firstOrNull { it.id.toString() == serverId } ?: return
    val navigator = LocalNavigator.current
    val manager = remember { GlobalContext.get().get<McpManager>() }
    val sessions by manager.sessions.collectAsState()
    val title = remember(server) { mutableStateOf(server) }
    val deleting = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val behavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
        topBar = { SelectComposableLambda(behavior, title, vm, deleting, 0, navigator).invoke(currentComposer, 0) },
    ) { padding ->
        LazyColumn(contentPadding = padding) {
            item { ListItem(headlineContent = { Text(server.url) }) }
            items(sessions[server.id]?.tools.orEmpty(), key = { it.name }) { tool ->
                ListItem(headlineContent = { Text(tool.name) }, supportingContent = { Text(tool.description.orEmpty()) })
            }
        }
    }
    if (deleting.value) {
        AlertDialog(
            onDismissRequest = { deleting.value = false },
            confirmButton = {
                TextButton(onClick = {
                    deleting.value = false
                    scope.launch {
                        sessions[server.id]?.let { closeMcpSession(manager, it) }
                        vm.updateSettings { it.copy(mcpServers = it.mcpServers - server) }
                        navigator.back()
                    }
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = { deleting.value = false }) { Text(stringResource(R.string.cancel)) } },
            text = { Text(stringResource(R.string.mcp_page_delete, server.name)) },
        )
    }
}
