/*
 * Renders one of four drawer pieces from three untyped capture slots, picked by a kind tag: a
 * sort-order dropdown, a column of error cards, a move-to-folder panel, or a selection toolbar
 * with a count and a select-all button. Constructors fill the slots, and invoke casts each slot
 * back to the type its branch expects. The slot order a constructor uses must therefore match the
 * casts in that branch.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.HorizontalFloatingToolbar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.rikkahub.data.datastore.ConversationSortOrder
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.Folder
import me.quanebex.rikkahub.service.ChatError

// Composable content with three captured values.
// kind: 0=sort order menu, 1=error list, 2=move to folder sheet, 3=selection toolbar
internal class ChatDrawerMenuLambda {
    /**
     * Set once by a constructor and only read in invoke; an unrecognised tag falls through to the
     * toolbar branch.
     */
    private var kind: Byte = 0
    /**
     * Untyped capture slots whose meaning depends on kind, so a value in the wrong slot can make a
     * cast in invoke throw ClassCastException.
     */
    private var f0: Any? = null
    private var f1: Any? = null
    private var f2: Any? = null

    // Any kind, captures given in field order
    constructor(f0: Any?, f1: Any?, f2: Any?, kind: Byte) {
        this.kind = kind
        this.f0 = f0
        this.f1 = f1
        this.f2 = f2
    }

    // kind 1: error list items - captures List<ChatError>, () -> Unit, (ChatError) -> Unit
    constructor(
        errors: List<ChatError>,
        onDismiss: () -> Unit,
        onDeleteError: (ChatError) -> Unit
    ) {
        // Errors go to f0, the delete callback to f1 and the dismiss-all callback to f2, matching
        // the casts in branch 1.
        kind = 1
        f0 = errors
        f2 = onDismiss
        f1 = onDeleteError
    }

    // kind 2: move to folder section - captures (Folder?) -> Unit, MutableState<List<Folder>>, MutableState<Conversation?>
    constructor(
        onMoveToFolder: (Folder?) -> Unit,
        folders: MutableState<List<Folder>>,
        dismissDialog: MutableState<Conversation?>
    ) {
        // The folder list goes to f0, the move callback to f1 and the conversation state to f2, as
        // branch 2 reads them.
        kind = 2
        f1 = onMoveToFolder
        f0 = folders
        f2 = dismissDialog
    }

    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0.toByte() -> {
                val currentSortOrder = f0 as ConversationSortOrder
                val closeMenu = f1 as (ConversationSortOrder) -> Unit
                val isExpanded = f2 as MutableState<Boolean>
                // Each sort order gets one item; picking the current order only collapses the
                // menu, while any other order is passed to the callback first and then the menu
                // collapses.
                ConversationSortOrder.entries.forEach { order ->
                    DropdownMenuItem(
                        text = { Text(text = order.name) },
                        onClick = {
                            if (order != currentSortOrder) {
                                closeMenu(order)
                            }
                            isExpanded.value = false
                        },
                        trailingIcon = {
                            if (order == currentSortOrder) {
                                // The check mark flags the current order; other rows have no
                                // trailing icon.
                                Icon(Icons.Default.Check, contentDescription = null)
                            }
                        },
                    )
                }
            }
            1.toByte() -> {
                val errors = f0 as List<ChatError>
                val onDismiss = f2 as () -> Unit
                val onDeleteError = f1 as (ChatError) -> Unit
                // Cards are stacked right-aligned with 8 dp gaps; with two errors the column shows
                // one close button and two cards, while with one error it shows only the card.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    // Dismiss-all button only when more than one error is shown
                    if (errors.size > 1) {
                        Surface(
                            onClick = onDismiss,
                            shape = RoundedCornerShape(8.dp),
                            color = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.8f),
                        ) {
                            Icon(
                                Icons.Default.Close,
                                contentDescription = null,
                                modifier = Modifier.padding(8.dp),
                            )
                        }
                    }
                    // Each card's dismiss removes just that error through the delete callback.
                    errors.forEach { error ->
                        ErrorCard(error = error, onDismiss = { onDeleteError(error) })
                    }
                }
            }
            2.toByte() -> {
                val onMoveToFolder = f1 as (Folder?) -> Unit
                // Read as State, which the MutableState passed by the constructor satisfies;
                // reading value during composition makes this panel recompose when the list
                // changes.
                val folders = f0 as State<List<Folder>>
                val dismissDialog = f2 as MutableState<Conversation?>
                // Height is capped at 400 dp, and the folder rows sit in a LazyColumn so they
                // scroll within that bound.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = stringResource(R.string.chat_page_move_to_folder),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = MaterialTheme.typography.titleLarge,
                    )
                    // Entry for moving the conversation out of any folder
                    Surface(
                        onClick = { onMoveToFolder(null) },
                        modifier = Modifier.fillMaxWidth(),
                        shape = MaterialTheme.shapes.medium,
                        color = if (dismissDialog.value?.folderId == null) {
                            MaterialTheme.colorScheme.surfaceVariant
                        } else {
                            MaterialTheme.colorScheme.surface
                        },
                    ) {
                        Icon(
                            Icons.Default.Home,
                            contentDescription = null,
                            modifier = Modifier.padding(16.dp),
                        )
                    }
                    LazyColumn(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        items(folders.value) { folder ->
                            Surface(
                                onClick = { onMoveToFolder(folder) },
                                modifier = Modifier.fillMaxWidth(),
                                shape = MaterialTheme.shapes.medium,
                                color = MaterialTheme.colorScheme.surface,
                            ) {
                                Text(text = folder.name, modifier = Modifier.padding(16.dp))
                            }
                        }
                    }
                }
            }
            else -> {
                val selectionState = f0 as ChatSelectionState
                // Only the list's size is read, and it is shown as the selected count beside the
                // select-all button.
                val selectedIds = f1 as java.util.ArrayList<*>
                val onSelectAll = f2 as () -> Unit
                // The toolbar is always drawn expanded.
                HorizontalFloatingToolbar(expanded = true) {
                    Text(text = selectedIds.size.toString())
                    IconButton(onClick = onSelectAll) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                }
            }
        }
        return Unit
    }
}
