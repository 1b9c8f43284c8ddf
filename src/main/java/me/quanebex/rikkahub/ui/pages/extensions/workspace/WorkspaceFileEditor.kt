/*
 * A workspace file opened from the Files tab (a tap on a file): its text in an editor, which Save
 * writes back through the workspace's backend (TagListLaunch's kind 2, EngineInterceptor's kind 8),
 * a second tap doing nothing while a save runs.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.ui.components.ui.TagListLaunch
import me.quanebex.ui.toast.LocalToaster
import me.quanebex.workspace.WorkspaceFileEntry
import org.koin.core.context.GlobalContext

@Composable
fun WorkspaceFileEditor(workspaceId: String, entry: WorkspaceFileEntry, onDismiss: () -> Unit) {
    val repository = remember { GlobalContext.get().get<WorkspaceRepository>() }
    val text = remember(entry.path) { TextFieldState() }
    val busy = remember { mutableStateOf<Any?>(false) }
    val scope = rememberCoroutineScope()
    val toaster = LocalToaster.current
    LaunchedEffect(entry.path) {
        runCatching { withContext(Dispatchers.IO) { repository.withBackend(workspaceId) { it.readText(entry.path) } } }
            .onSuccess { text.setTextAndPlaceCursorAtEnd(it) }
    }
    val save = TagListLaunch(scope, busy, repository, workspaceId, entry.path, text, toaster)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(entry.name) },
        text = { OutlinedTextField(state = text, modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp)) },
        confirmButton = { TextButton(onClick = { save() }, enabled = busy.value != true) { Text(stringResource(R.string.workspace_file_save)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
    )
}
