/*
 * An assistant's sub-pages, each by the assistant's id (SnackbarLambda12's kinds 20 and 24 to 27,
 * and its other kinds the prompt page): its name; its message template and its preview; its memory
 * (whether its conversations go into a memory, the global one or its own, and its own memory files
 * by section);
 * the MCP servers whose tools its chats use; the app's local tools; its extensions.
 */
package me.quanebex.rikkahub.ui.pages.assistant.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarLambda12
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.intercept.`EngineInterceptor$intercept$2`
import com.dousha.cat.R
import me.quanebex.rikkahub.data.ai.transformers.TemplateTransformer
import me.quanebex.rikkahub.data.ai.tools.AppTools
import me.quanebex.rikkahub.data.db.entity.MemoryFileEntity
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.MemoryFile
import me.quanebex.rikkahub.ui.pages.assistant.AssistantVM
import me.quanebex.rikkahub.ui.pages.setting.SettingScaffold
import me.quanebex.rikkahub.utils.UiState
import org.koin.core.context.GlobalContext

/** The page [title] of the assistant [id] (from the settings, through AssistantVM), with [content]. */
@Composable
private fun AssistantSubPage(id: String, title: Int, content: LazyListScope.(Assistant, AssistantVM) -> Unit) {
    val vm = viewModel { GlobalContext.get().get<AssistantVM>() }
    val settings by vm.settings.collectAsState()
    val assistant = settings.assistants.firstOrNull { it.id.toString() == id } ?: return
    SettingScaffold(title = { Text(stringResource(title)) }) { content(assistant, vm) }
}

@Composable
fun AssistantBasicPage(id: String) = AssistantSubPage(id, R.string.assistant_page_tab_basic) { assistant, vm ->
    item {
        OutlinedTextField(
            value = assistant.name,
            onValueChange = { vm.updateAssistant(assistant.copy(name = it)) },
            label = { Text(stringResource(R.string.assistant_page_name)) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }
}

@Composable
fun AssistantPromptPage(id: String) = AssistantSubPage(id, R.string.assistant_page_tab_prompt) { assistant, vm ->
    item {
        OutlinedTextField(
            value = assistant.messageTemplate,
            onValueChange = { vm.updateAssistant(assistant.copy(messageTemplate = it)) },
            label = { Text(stringResource(R.string.assistant_page_message_template)) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }
    // The template's preview: a sample message put into it as the chat sends it
    // (EngineInterceptor$intercept$2's kind 5, the messages through TemplateTransformer).
    item {
        val context = LocalContext.current
        val settings by vm.settings.collectAsState()
        val sample = stringResource(R.string.assistant_page_template_preview_message)
        val preview by produceState<UiState<List<String>>>(UiState.Success(emptyList()), assistant, settings, sample,
            producer = `EngineInterceptor$intercept$2`(TemplateTransformer(), context, assistant, settings, listOf(sample), null)
                as suspend ProduceStateScope<UiState<List<String>>>.() -> Unit)
        ListItem(
            overlineContent = { Text(stringResource(R.string.assistant_page_template_preview)) },
            headlineContent = {
                when (val state = preview) {
                    is UiState.Success -> Text(state.data.joinToString("\n"))
                    is UiState.Error -> Text(state.error.message.orEmpty(), color = MaterialTheme.colorScheme.error)
                }
            },
        )
    }
}

@Composable
fun AssistantMemoryPage(id: String) {
    val files = remember { mutableStateOf<List<MemoryFileEntity>>(emptyList()) }
    AssistantSubPage(id, R.string.assistant_page_tab_memory) { assistant, vm ->
        item {
            ListItem(
                headlineContent = { Text(stringResource(R.string.assistant_page_enable_memory)) },
                trailingContent = { Switch(assistant.enableMemory, { vm.updateAssistant(assistant.copy(enableMemory = it)) }) },
                modifier = Modifier.clickable { vm.updateAssistant(assistant.copy(enableMemory = !assistant.enableMemory)) },
            )
        }
        item {
            ListItem(
                headlineContent = { Text(stringResource(R.string.assistant_page_use_global_memory)) },
                trailingContent = { Switch(assistant.useGlobalMemory, { vm.updateAssistant(assistant.copy(useGlobalMemory = it)) }) },
                modifier = Modifier.clickable { vm.updateAssistant(assistant.copy(useGlobalMemory = !assistant.useGlobalMemory)) },
            )
            LaunchedEffect(assistant.id) { files.value = vm.memoryFiles(assistant) }
        }
        // Its own memory files under the title of their section (the folder of their path).
        files.value.map(MemoryFile::of).groupBy { it.path.substringBeforeLast('/', "").ifEmpty { "/" } }.forEach { (section, inSection) ->
            item { ListItem(headlineContent = { SnackbarLambda12(section, 28)() }) }
            items(inSection) { file -> ListItem(headlineContent = { Text(file.title) }, supportingContent = { Text(file.description) }) }
        }
    }
}

@Composable
fun AssistantMcpPage(id: String) {
    val vm = viewModel { GlobalContext.get().get<AssistantVM>() }
    val settings by vm.settings.collectAsState()
    AssistantSubPage(id, R.string.assistant_page_tab_mcp) { assistant, _ ->
        items(settings.mcpServers) { server ->
            val used = server.id in assistant.mcpServers
            val toggle = { vm.updateAssistant(assistant.copy(mcpServers = if (used) assistant.mcpServers - server.id else assistant.mcpServers + server.id)) }
            ListItem(
                headlineContent = { Text(server.name.ifBlank { server.url }) },
                trailingContent = { Checkbox(used, { toggle() }) },
                modifier = Modifier.clickable { toggle() },
            )
        }
    }
}

/** The app's own tools, which every assistant's chats are offered (AppTools). */
@Composable
fun AssistantLocalToolPage(id: String) = AssistantSubPage(id, R.string.assistant_page_tab_local_tools) { _, _ ->
    items(GlobalContext.get().get<AppTools>().localTools()) { tool ->
        ListItem(headlineContent = { Text(tool.name) }, supportingContent = { Text(tool.description) })
    }
}

/** The assistant's extensions: the tree holds none yet, so the page shows its title alone. */
@Composable
fun AssistantExtensionsPage(id: String) = AssistantSubPage(id, R.string.assistant_page_tab_extensions) { _, _ -> }
