/*
 * The assistant pages: the list of assistants (the settings page's Assistants row), whose sheet
 * edits or copies one (EmojiPickerAction's kinds 1 and 2: a copy of an assistant with its own
 * memory asks first whether the memory goes with it), and an assistant's page, whose emoji picker
 * sets its avatar. The share page sends shared text into a chat with the assistant chosen there.
 */
package me.quanebex.rikkahub.ui.pages.assistant

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarLambda12
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.EntryProviderScope
import com.dousha.cat.R
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.data.db.entity.MemoryFileEntity
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Avatar
import me.quanebex.rikkahub.data.model.MemoryFile
import me.quanebex.rikkahub.data.model.Tag
import me.quanebex.rikkahub.ui.components.ui.TagListKtLambda4
import me.quanebex.rikkahub.ui.components.ui.TagListLaunch
import kotlin.uuid.Uuid
import me.quanebex.rikkahub.ui.components.ui.EmojiPicker
import me.quanebex.rikkahub.ui.components.ui.EmojiPickerAction
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.rikkahub.ui.pages.setting.SettingScaffold
import me.quanebex.rikkahub.ui.pages.share.handler.ShareHandlerVM
import org.koin.core.context.GlobalContext

fun EntryProviderScope<Any>.assistantEntries() {
    entry<Screen.Assistant> { AssistantPage(viewModel { GlobalContext.get().get<AssistantVM>() }) }
    entry<Screen.AssistantDetail> { SnackbarLambda12(it.id, 23)() }
    entry<Screen.AssistantSubPage> { SnackbarLambda12(it.id, it.kind.toByte())() }
    entry<Screen.ShareHandler> { ShareHandlerPage(viewModel { GlobalContext.get().get<ShareHandlerVM>() }, it.text) }
}

/** [assistant]'s name, or the default assistant's. */
@Composable
private fun AssistantName(assistant: Assistant) =
    Text(assistant.name.ifBlank { stringResource(R.string.chat_page_default_assistant) })

/** [assistant]'s emoji, or nothing. */
@Composable
private fun AssistantAvatar(assistant: Assistant) {
    (assistant.avatar as? Avatar.Emoji)?.let { Text(it.content) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssistantPage(vm: AssistantVM) {
    val settings by vm.settings.collectAsState()
    val navigator = LocalNavigator.current
    val scope = rememberCoroutineScope()
    val sheetFor = remember { mutableStateOf<Assistant?>(null) }
    val memories = remember { mutableStateOf<List<MemoryFileEntity>>(emptyList()) }
    val copyMemory = remember { mutableStateOf(false) }
    val askingFor = remember { mutableStateOf<Assistant?>(null) }
    SettingScaffold(title = { Text(stringResource(R.string.chat_page_assistants)) }) {
        items(settings.assistants, key = { it.id.toString() }) { assistant ->
            ListItem(
                headlineContent = { AssistantName(assistant) },
                leadingContent = { AssistantAvatar(assistant) },
                modifier = Modifier.clickable { sheetFor.value = assistant },
            )
        }
    }
    sheetFor.value?.let { assistant ->
        val sheetState = rememberModalBottomSheetState()
        LaunchedEffect(assistant) { memories.value = vm.memoryFiles(assistant) }
        val dismiss = { sheetFor.value = null }
        val edit = EmojiPickerAction(scope, sheetState, dismiss, navigator, assistant, 1)
        val copy = EmojiPickerAction(assistant, vm, memories, copyMemory, askingFor, 2)
        ModalBottomSheet(onDismissRequest = dismiss, sheetState = sheetState) {
            ListItem(headlineContent = { AssistantName(assistant) })
            ListItem(headlineContent = { Text(stringResource(R.string.chat_page_edit_assistant)) }, modifier = Modifier.clickable { edit() })
            ListItem(
                headlineContent = { Text(stringResource(R.string.assistant_page_copy)) },
                modifier = Modifier.clickable { dismiss(); copy() },
            )
        }
    }
    askingFor.value?.let { assistant ->
        val close = { askingFor.value = null }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.assistant_page_copy)) },
            text = {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable { copyMemory.value = !copyMemory.value }) {
                    Checkbox(checked = copyMemory.value, onCheckedChange = { copyMemory.value = it })
                    Text(stringResource(R.string.assistant_page_copy_memory))
                }
            },
            confirmButton = { TextButton(onClick = { close(); vm.copyAssistant(assistant, copyMemory.value) }) { Text(stringResource(R.string.copy)) } },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** The kinds of SnackbarLambda12 that draw an assistant's pages, and their titles. */
private val assistantSubPages = listOf(
    20 to R.string.assistant_page_tab_basic, 29 to R.string.assistant_page_tab_prompt, 27 to R.string.assistant_page_tab_memory,
    26 to R.string.assistant_page_tab_mcp, 25 to R.string.assistant_page_tab_local_tools, 24 to R.string.assistant_page_tab_extensions,
)

/** An assistant's page: its name and its avatar, picked in the emoji picker, and the rows that open its pages. */
@Composable
fun AssistantDetailPage(vm: AssistantVM, id: String) {
    val settings by vm.settings.collectAsState()
    val navigator = LocalNavigator.current
    val assistant = settings.assistants.firstOrNull { it.id.toString() == id } ?: return
    SettingScaffold(title = { AssistantName(assistant) }) {
        item {
            ListItem(headlineContent = { Text(stringResource(R.string.assistant_page_avatar)) }, trailingContent = { AssistantAvatar(assistant) })
        }
        item {
            EmojiPicker(onEmojiSelected = { vm.updateAssistant(assistant.copy(avatar = Avatar.Emoji(it.emoji))) }, modifier = Modifier.padding(16.dp))
        }
        item { AssistantTags(settings.assistantTags, assistant, vm) }
        item { AssistantMemoryFiles(assistant, vm) }
        items(assistantSubPages) { (kind, title) ->
            ListItem(headlineContent = { Text(stringResource(title)) }, modifier = Modifier.clickable { navigator.navigate(Screen.AssistantSubPage(id, kind)) })
        }
    }
}

/**
 * [assistant]'s tags, and the tag dialog's body that adds one (TagListKtLambda4's kind 0): the tags it
 * hasn't, a tap adding one (TagListKtLambda12's chips), and a new tag's name, created (TagListLaunch's kind 0).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AssistantTags(allTags: List<Tag>, assistant: Assistant, vm: AssistantVM) {
    val expanded = remember { mutableStateOf<Any?>(false) }
    val input = remember { mutableStateOf<Any?>("") }
    val tagExists = remember { mutableStateOf<Any?>(false) }
    val onAddTag: (Any?, Any?) -> Unit = { ids, tags -> @Suppress("UNCHECKED_CAST") vm.updateTags(assistant, ids as List<Uuid>, tags as List<Tag>) }
    Column(Modifier.padding(16.dp)) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            allTags.filter { it.id in assistant.tags }.forEach { AssistChip(onClick = {}, label = { Text(it.name) }) }
        }
        val text = (input.value as String).trim()
        LaunchedEffect(text) { tagExists.value = allTags.any { tag -> tag.name == text && tag.id in assistant.tags } }
        TagListKtLambda4(ArrayList(allTags.filter { it.id !in assistant.tags }), onAddTag, assistant.tags, allTags, expanded, input, tagExists)
            .invoke(currentComposer, 0)
        if (text.isNotEmpty() && allTags.none { it.name == text }) {
            TextButton(onClick = {
                val tag = Tag(name = text)
                TagListLaunch(onAddTag, assistant.tags, tag, allTags + tag, expanded, input, tagExists)()
            }) { Text(stringResource(R.string.assistant_page_create_tag, text)) }
        }
    }
}

/** [assistant]'s memory files; Edit opens one's title, description, aliases and body (TagListLaunch's kind 3). */
@Composable
private fun AssistantMemoryFiles(assistant: Assistant, vm: AssistantVM) {
    val files = remember { mutableStateOf<List<MemoryFileEntity>>(emptyList()) }
    val editing = remember { mutableStateOf<Any?>(false) }
    val editingFile = remember { mutableStateOf<MemoryFile?>(null) }
    val title = remember { mutableStateOf<Any?>("") }
    val description = remember { mutableStateOf<Any?>("") }
    val aliases = remember { mutableStateOf<Any?>(emptyList<String>()) }
    val aliasInput = remember { mutableStateOf<Any?>("") }
    val content = remember { mutableStateOf<Any?>("") }
    LaunchedEffect(assistant.id, editing.value) { files.value = vm.memoryFiles(assistant) }
    Column {
        files.value.forEach { entity ->
            val file = MemoryFile.of(entity)
            val edit = TagListLaunch(file, title, description, aliases, aliasInput, content, editing)
            ListItem(
                headlineContent = { Text(file.title) },
                trailingContent = { TextButton(onClick = { editingFile.value = file; edit() }) { Text(stringResource(R.string.assistant_page_edit_memory)) } },
            )
        }
    }
    val file = editingFile.value
    if (editing.value == true && file != null) {
        @Suppress("UNCHECKED_CAST")
        val aliasList = aliases.value as List<String>
        val close = { editing.value = false }
        AlertDialog(
            onDismissRequest = close,
            text = {
                Column {
                    for ((state, label) in listOf(title to R.string.assistant_page_memory_title, description to R.string.assistant_page_memory_description, aliasInput to R.string.assistant_page_memory_aliases, content to R.string.assistant_page_memory_content)) {
                        OutlinedTextField(value = state.value as String, onValueChange = { state.value = it }, label = { Text(stringResource(label)) })
                    }
                    if (aliasList.isNotEmpty()) Text(aliasList.joinToString(", "))
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val added = (aliasInput.value as String).split(',').map { it.trim() }.filter { it.isNotEmpty() }
                    vm.saveMemoryFile(assistant, file.path, title.value as String, description.value as String, aliasList + added, content.value as String)
                    close()
                }) { Text(stringResource(R.string.assistant_page_memory_save)) }
            },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** The share page: the assistants, of which a tap opens a chat with [text] in its input. */
@Composable
fun ShareHandlerPage(vm: ShareHandlerVM, text: String) {
    val settings by vm.settings.collectAsState()
    val navigator = LocalNavigator.current
    val scope = rememberCoroutineScope()
    SettingScaffold(title = { Text(stringResource(R.string.share_page_title)) }) {
        item { Text(text, Modifier.padding(16.dp)) }
        items(settings.assistants, key = { it.id.toString() }) { assistant ->
            val share = EmojiPickerAction(scope, vm, assistant, navigator, text, 4)
            ListItem(headlineContent = { AssistantName(assistant) }, leadingContent = { AssistantAvatar(assistant) }, modifier = Modifier.clickable { share() })
        }
    }
}
