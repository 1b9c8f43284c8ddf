/*
 * The MCP page (Screen.SettingMcp): the MCP servers of the settings, each connected when shown (its
 * session opened through McpSessionRegistry, which lists its tools) and removed by its delete,
 * which closes its session first (closeMcpSession); a row opens the server's page
 * (SettingMcpDetailPage). Servers come in through the import dialog
 * (McpImportModal), as the usual `{"mcpServers": {"name": {"url": ...}}}` JSON.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import kotlin.uuid.Uuid
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import me.quanebex.ai.util.closeMcpSession
import me.quanebex.rikkahub.data.ai.mcp.McpServerConfig
import me.quanebex.rikkahub.data.ai.mcp.McpSessionRegistry
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.ui.context.LocalNavigator
import org.koin.core.context.GlobalContext

@Composable
fun SettingMcpPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    val registry = remember { GlobalContext.get().get<McpSessionRegistry>() }
    val sessions by registry.sessions.collectAsState()
    val status = remember { mutableStateMapOf<Uuid, String>() }
    val importing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val navigator = LocalNavigator.current
    LaunchedEffect(settings.mcpServers) {
        for (server in settings.mcpServers) launch {
            status[server.id] = runCatching { registry.openSession(server).tools.joinToString { it.name } }.getOrElse { it.message ?: it.toString() }
        }
    }
    SettingScaffold(title = { Text(stringResource(R.string.setting_page_mcp)) }) {
        item { TextButton(onClick = { importing.value = true }) { Text(stringResource(R.string.mcp_import_title)) } }
        items(settings.mcpServers, key = { it.id.toString() }) { server ->
            ListItem(
                headlineContent = { Text(server.name) },
                modifier = Modifier.clickable { navigator.navigate(Screen.SettingMcpDetail(server.id.toString())) },
                supportingContent = { Text(status[server.id] ?: server.url) },
                trailingContent = {
                    IconButton(onClick = {
                        scope.launch {
                            sessions[server.id]?.let { closeMcpSession(registry, it) }
                            vm.updateSettings { it.copy(mcpServers = it.mcpServers - server) }
                        }
                    }) { Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.mcp_page_delete, server.name)) }
                },
            )
        }
    }
    if (importing.value) McpImportModal(onDismiss = { importing.value = false }) { text ->
        importing.value = false
        val servers = runCatching {
            Json.parseToJsonElement(text).jsonObject["mcpServers"]!!.jsonObject.map { (name, entry) ->
                McpServerConfig(name = name, url = entry.jsonObject["url"]!!.jsonPrimitive.content)
            }
        }.getOrDefault(emptyList())
        vm.updateSettings { it.copy(mcpServers = it.mcpServers + servers) }
    }
}
