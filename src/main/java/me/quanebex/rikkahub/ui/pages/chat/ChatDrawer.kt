/*
 * The chat page's drawer: the links (DrawerActions: settings, and a menu of image generation, the
 * SSH workspace editor and media settings), the assistants (select one, add one through the
 * assistant sheet, or edit one, which replaces it), the order of the conversations, the folders
 * (create, rename, delete after a confirmation) and the current assistant's conversations, each opened by a
 * tap or moved into a folder, and the team account. Its menus open in place. The pieces that the R8 output holds are its
 * merged lambdas: ChatDrawerFolderLambda, ChatDrawerMenuLambda, ChatDrawerNavigationLambda,
 * ChatDrawerAssistantLambda, ChatPageLambda53, ChatPageLambda54 and the rename's Confirm,
 * MenuKt$$ExternalSyntheticLambda10's kind 5.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda10`
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import com.dousha.cat.R
import me.quanebex.rikkahub.ui.components.ui.ErrorCardLinkListener
import me.quanebex.rikkahub.ui.context.LocalNavigator
import kotlinx.coroutines.launch
import me.quanebex.ai.util.copyError
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.RouteActivityLambda22
import me.quanebex.rikkahub.data.auth.TeamAuthStore
import me.quanebex.rikkahub.data.datastore.ConversationSortOrder
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.Folder
import me.quanebex.rikkahub.service.ChatError
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.hooks.EditState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatDrawerContent(
    vm: ChatVM, settings: Settings, current: Conversation, navigator: Navigator, drawerState: DrawerState, onAccount: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val conversations by vm.conversations.collectAsState()
    val folderList by vm.folders.collectAsState()
    val folders = remember { mutableStateOf(folderList) }
    folders.value = folderList
    val sortMenu = remember { mutableStateOf<Any?>(false) }
    val newFolder = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf<Folder?>(null) }
    val renaming = remember { mutableStateOf<Folder?>(null) }
    val moving = remember { mutableStateOf<Conversation?>(null) }
    val loggingOut = remember { mutableStateOf<Any?>(false) }
    val editState = remember {
        EditState { edited ->
            val assistant = edited as Assistant
            vm.updateSettings(ChatDrawerAssistantLambda(assistant, if (vm.settings.value.assistants.any { it.id == assistant.id }) 1 else 2) as (Settings) -> Settings)
        }
    }
    val open = { conversation: Conversation ->
        scope.launch { drawerState.close() }
        if (conversation.id != current.id) navigator.navigate(Screen.Chat(conversation.id.toString()))
    }
    ModalDrawerSheet {
        ChatDrawerFolderLambda(navigator, 0)()
        LazyColumn {
            item { Text(stringResource(R.string.chat_page_assistants), Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall) }
            for (assistant in settings.assistants) item {
                NavigationDrawerItem(
                    label = { Text(assistant.name.ifBlank { stringResource(R.string.chat_page_default_assistant) }) },
                    selected = assistant.id == settings.assistantId,
                    onClick = { vm.updateSettings(ChatDrawerAssistantLambda(assistant, 0) as (Settings) -> Settings) },
                    badge = {
                        IconButton(onClick = { editState.open(assistant) }) {
                            Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.chat_page_edit_assistant))
                        }
                    },
                )
            }
            item {
                TextButton(onClick = ChatPageLambda53(editState, 2)) { Text(stringResource(R.string.chat_page_add_assistant)) }
            }
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.chat_page_conversations), Modifier.padding(16.dp).weight(1f), style = MaterialTheme.typography.titleSmall)
                    TextButton(onClick = { sortMenu.value = sortMenu.value != true }) { Text(settings.conversationSortOrder.name) }
                    TextButton(onClick = { newFolder.value = true }) { Text(stringResource(R.string.chat_page_new_folder)) }
                }
                if (sortMenu.value == true) Column {
                    ChatDrawerMenuLambda(
                        settings.conversationSortOrder,
                        { order: Any? -> vm.updateSettings { it.copy(conversationSortOrder = order as ConversationSortOrder) } },
                        sortMenu, 0,
                    )(this)
                }
            }
            for (folder in folderList) {
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(folder.name, Modifier.padding(start = 16.dp).weight(1f), style = MaterialTheme.typography.labelLarge)
                        IconButton(onClick = { renaming.value = folder }) {
                            Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.chat_page_rename_folder))
                        }
                        IconButton(onClick = { deleting.value = folder }) {
                            Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.chat_page_delete_folder))
                        }
                    }
                }
                conversationItems(conversations.filter { it.folderId == folder.id }, current, open, moving)
            }
            conversationItems(conversations.filter { conversation -> folderList.none { it.id == conversation.folderId } }, current, open, moving)
            item {
                val loggedIn by TeamAuthStore.loggedIn.collectAsState()
                val guest by TeamAuthStore.guestMode.collectAsState()
                if (loggedIn || guest) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(TeamAuthStore._email.collectAsState().value, Modifier.padding(16.dp).weight(1f))
                        TextButton(onClick = { loggingOut.value = true }) { Text(stringResource(R.string.chat_page_log_out)) }
                    }
                } else {
                    TextButton(onClick = onAccount) { Text(stringResource(R.string.chat_page_team_account)) }
                }
            }
        }
    }
    if (editState.isEditing) ChatPageLambda54(editState, 0).invoke(currentComposer, 0)
    if (newFolder.value) {
        val name = rememberTextFieldState()
        AlertDialog(
            onDismissRequest = { newFolder.value = false },
            title = { Text(stringResource(R.string.chat_page_new_folder)) },
            text = { OutlinedTextField(name, label = { Text(stringResource(R.string.chat_page_folder_name)) }) },
            confirmButton = {
                TextButton(onClick = {
                    if (name.text.isNotBlank()) vm.createFolder(name.text.toString().trim())
                    newFolder.value = false
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = { newFolder.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    deleting.value?.let { folder ->
        AlertDialog(
            onDismissRequest = { deleting.value = null },
            title = { Text(stringResource(R.string.chat_page_delete_folder)) },
            text = { ChatDrawerFolderLambda(folder)() },
            confirmButton = { TextButton(onClick = { vm.deleteFolder(folder); deleting.value = null }) { Text(stringResource(R.string.confirm)) } },
            dismissButton = { TextButton(onClick = { deleting.value = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    renaming.value?.let { folder ->
        // The new name, kept per folder; its Confirm (MenuKt$$ExternalSyntheticLambda10's kind 5) renames it through the view model.
        val name = remember(folder) { mutableStateOf(folder.name) }
        AlertDialog(
            onDismissRequest = { renaming.value = null },
            title = { Text(stringResource(R.string.chat_page_rename_folder)) },
            text = { OutlinedTextField(name.value, { name.value = it }, label = { Text(stringResource(R.string.chat_page_folder_name)) }) },
            confirmButton = { `MenuKt$$ExternalSyntheticLambda10`(vm, folder, name, renaming, 5).invoke(currentComposer, 0) },
            dismissButton = { TextButton(onClick = { renaming.value = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    moving.value?.let { conversation ->
        ModalBottomSheet(onDismissRequest = { moving.value = null }) {
            ChatDrawerMenuLambda({ folder: Folder? -> vm.moveToFolder(conversation, folder); moving.value = null }, folders, moving)(this)
        }
    }
    if (loggingOut.value == true) {
        AlertDialog(
            onDismissRequest = { loggingOut.value = false },
            text = { Text(stringResource(R.string.chat_page_log_out_confirm)) },
            confirmButton = { TextButton(onClick = ChatListKtExternalSyntheticLambda3(loggingOut, 18)::invoke) { Text(stringResource(R.string.confirm)) } },
            dismissButton = { TextButton(onClick = { loggingOut.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

private fun LazyListScope.conversationItems(
    conversations: List<Conversation>, current: Conversation, open: (Conversation) -> Unit, moving: MutableState<Conversation?>,
) {
    for (conversation in conversations) item {
        NavigationDrawerItem(
            label = { Text(conversation.title.ifBlank { stringResource(R.string.chat_page_new_chat) }) },
            selected = conversation.id == current.id,
            onClick = { open(conversation) },
            badge = {
                IconButton(onClick = { moving.value = conversation }) {
                    Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.chat_page_move_to_folder))
                }
            },
        )
    }
}

/** The drawer's links: the settings, the history, and a menu of image generation, the SSH workspace editor and media settings. */
@Composable
fun DrawerActions(navigator: Navigator) {
    val menu = remember { mutableStateOf(false) }
    Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { navigator.navigate(Screen.Setting) }) {
            Icon(Icons.Default.Settings, contentDescription = stringResource(R.string.setting_page_title))
        }
        IconButton(onClick = { navigator.navigate(Screen.History) }) {
            Icon(Icons.AutoMirrored.Filled.List, contentDescription = stringResource(R.string.history_page_title))
        }
        IconButton(onClick = { menu.value = !menu.value }) {
            Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.chat_page_more))
        }
    }
    if (menu.value) Column {
        DropdownMenuItem(text = { Text(stringResource(R.string.chat_page_image_generation)) }, onClick = ChatDrawerNavigationLambda(navigator, menu, 0))
        DropdownMenuItem(text = { Text(stringResource(R.string.chat_page_ssh_workspace)) }, onClick = ChatDrawerNavigationLambda(navigator, menu, 1))
        DropdownMenuItem(text = { Text(stringResource(R.string.chat_page_media_settings)) }, onClick = ChatDrawerNavigationLambda(navigator, menu, 2))
    }
}

/**
 * A failed answer's error, dismissed by a tap on it; its Copy puts the error's text on the clipboard
 * (copyError), and its link opens the model settings (ErrorCardLinkListener).
 */
@Composable
fun ErrorCard(error: ChatError, onDismiss: () -> Unit) {
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    val listener = ErrorCardLinkListener(LocalNavigator.current)
    val link = stringResource(R.string.chat_error_model_settings)
    Column {
        Card(
            onClick = onDismiss,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(RouteActivityLambda22(27).invoke(error.error) as String? ?: error.error.toString(), Modifier.padding(12.dp).weight(1f, fill = false))
                TextButton(onClick = { scope.launch { copyError(clipboard, error) } }) { Text(stringResource(R.string.chat_page_copy_error)) }
            }
        }
        Text(buildAnnotatedString { withLink(LinkAnnotation.Clickable("models", linkInteractionListener = listener)) { append(link) } })
    }
}

/** The sheet that edits an assistant (its name), with the confirm and cancel buttons of ChatPageLambda54. */
fun assistantCreationSheet(editState: EditState, composer: Composer) = runComposable(composer, 0) { AssistantCreationSheet(editState) }

@Composable
private fun AssistantCreationSheet(editState: EditState) {
    val assistant = editState.currentState as? Assistant ?: return
    AlertDialog(
        onDismissRequest = editState::dismiss,
        title = { Text(stringResource(R.string.chat_page_assistant)) },
        text = {
            OutlinedTextField(
                value = assistant.name,
                onValueChange = { editState.currentState = assistant.copy(name = it) },
                label = { Text(stringResource(R.string.chat_page_assistant_name)) },
            )
        },
        confirmButton = { ChatPageLambda54(editState, 2.toByte()).invoke(currentComposer, 0) },
        dismissButton = { ChatPageLambda54(editState, 3.toByte()).invoke(currentComposer, 0) },
    )
}
