/*
 * The background shell tasks of the conversation in a sheet: each command with its status, and a
 * stop for the ones that run.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.rikkahub.service.BackgroundShellStatus
import me.quanebex.rikkahub.service.BackgroundShellTask

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackgroundTasksSheet(tasks: List<BackgroundShellTask>, onStop: (BackgroundShellTask, Boolean) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            for (task in tasks) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("${task.command} (${task.status.name})", Modifier.weight(1f))
                    if (task.status == BackgroundShellStatus.RUNNING) {
                        TextButton(onClick = { onStop(task, false) }) { Text(stringResource(R.string.chat_input_stop)) }
                    }
                }
            }
        }
    }
}
