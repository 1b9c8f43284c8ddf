/*
 * The history page (Screen.History, a link of the chat page's drawer): every conversation, the last
 * updated first; a tap opens one. A long press starts a selection, in which a tap adds or removes a
 * conversation; the selection bar (HistoryPageLambda21's case 0) counts them, leaves the selection
 * or asks to delete them. HistoryVM, from Koin, reads and deletes them in the database, and stops
 * the background shells that a deleted conversation's tools left running.
 */
package me.quanebex.rikkahub.ui.pages.history

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dousha.cat.R
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.quanebex.ai.util.killBackgroundShells
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.ui.components.ui.ShowSlot
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.rikkahub.ui.pages.setting.BackButton
import org.koin.core.context.GlobalContext

class HistoryVM(private val repository: ConversationRepository, private val chatService: ChatService) : ViewModel() {
    private val _conversations = MutableStateFlow<List<Conversation>>(emptyList())
    val conversations: StateFlow<List<Conversation>> = _conversations

    init {
        load()
    }

    private fun load() = viewModelScope.launch { _conversations.value = repository.getConversations() }

    fun delete(ids: Set<Uuid>) = viewModelScope.launch {
        ids.forEach {
            repository.deleteConversation(it)
            killBackgroundShells(chatService, it)
        }
        load()
    }
}

@Composable
fun HistoryPage() {
    val vm: HistoryVM = viewModel { GlobalContext.get().get<HistoryVM>() }
    val navigator = LocalNavigator.current
    val conversations by vm.conversations.collectAsState()
    // The selected ids, null outside a selection; and whether the deletion is being asked about.
    val selected: MutableState<Set<Uuid>?> = remember { mutableStateOf(null) }
    val deleting = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        if (selected.value == null) {
            TopAppBar(title = { Text(stringResource(R.string.history_page_title)) }, navigationIcon = { BackButton() })
        }
        ShowSlot(HistoryPageLambda21(selected, deleting, 0))
        LazyColumn(Modifier.fillMaxSize()) {
            items(conversations, key = { it.id.toString() }) { conversation ->
                val chosen = selected.value
                ListItem(
                    headlineContent = { Text(conversation.title.ifBlank { stringResource(R.string.chat_page_new_chat) }) },
                    leadingContent = chosen?.let { { Checkbox(checked = conversation.id in it, onCheckedChange = null) } },
                    modifier = Modifier.combinedClickable(
                        onLongClick = { if (chosen == null) selected.value = setOf(conversation.id) },
                        onClick = {
                            when {
                                chosen == null -> navigator.navigate(Screen.Chat(conversation.id.toString()))
                                conversation.id in chosen -> selected.value = chosen - conversation.id
                                else -> selected.value = chosen + conversation.id
                            }
                        },
                    ),
                )
            }
        }
    }
    val chosen = selected.value
    if (deleting.value && chosen != null) {
        AlertDialog(
            onDismissRequest = { deleting.value = false },
            text = { Text(stringResource(R.string.history_page_delete_confirm, chosen.size)) },
            confirmButton = {
                TextButton(onClick = {
                    vm.delete(chosen)
                    selected.value = null
                    deleting.value = false
                }) { Text(stringResource(R.string.delete)) }
            },
            dismissButton = { TextButton(onClick = { deleting.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** The bar of a selection: how many conversations are selected, and the buttons that leave it and delete them. */
@Composable
fun HistorySelectionBar(selectedCount: Int, onCancel: () -> Unit, onDelete: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.history_page_selected, selectedCount)) },
        navigationIcon = {
            IconButton(onClick = onCancel) { Icon(PlaceholderIcons.Cancel01, contentDescription = stringResource(R.string.cancel)) }
        },
        actions = {
            IconButton(onClick = onDelete) { Icon(PlaceholderIcons.Delete01, contentDescription = stringResource(R.string.delete)) }
        },
    )
}
