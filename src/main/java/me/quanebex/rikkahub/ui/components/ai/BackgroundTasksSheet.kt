/*
 * The background shell tasks of the conversation in a sheet: the list (TaskList, through its
 * restart lambda TaskListContent), each with its status icon and command; a tap on one shows its
 * detail (TaskDetail, through TaskDetailContent): status, exit status, how long it ran, its output,
 * and a stop while it runs. TaskListContent and TaskDetailContent call the composables on their R8
 * host (io.ktor.util.StringValuesKt, the holder under me.quanebex.r8); so does a running task's
 * stop in the list, ActionButtonContent's StopButton.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.rikkahub.service.BackgroundShellStatus
import me.quanebex.rikkahub.service.BackgroundShellTask

/** The chat input's button to the background tasks, with how many of them run. */
@Composable
fun BackgroundTasksButton(count: Int, onShowAllClick: () -> Unit) {
    TextButton(onClick = onShowAllClick) { Text(stringResource(R.string.chat_input_tasks, count)) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackgroundTasksSheet(tasks: List<BackgroundShellTask>, onStop: (BackgroundShellTask, Boolean) -> Unit, onDismiss: () -> Unit) {
    val shown = remember { mutableStateOf<String?>(null) }
    val stopping = remember { mutableStateOf(setOf<String>()) }
    val now = System.currentTimeMillis()
    ModalBottomSheet(onDismissRequest = onDismiss) {
        val task = tasks.firstOrNull { it.id == shown.value }
        if (task != null) {
            TaskDetailContent(task, now, task.status == BackgroundShellStatus.RUNNING, { onStop(task, false) }, { shown.value = null }, 0)
                .invoke(currentComposer, 0)
        } else {
            TaskListContent(tasks, now, stopping.value, { it: Any? -> shown.value = (it as BackgroundShellTask).id },
                { it: Any? -> stopping.value += (it as BackgroundShellTask).id; onStop(it, false) }, 0, 0)
                .invoke(currentComposer, 0)
        }
    }
}

/**
 * The [tasks], each a row that opens it ([onOpen]) with its stop (MenuKt$$ExternalSyntheticLambda5's
 * kind 19, StopButton): the running ones can be stopped ([onStop]); one whose stop was asked ([stopping] ids) says so.
 */
@Composable
fun TaskList(tasks: List<BackgroundShellTask>, now: Long, stopping: Set<String>, onOpen: (BackgroundShellTask) -> Unit, onStop: (BackgroundShellTask) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        for (task in tasks) {
            Row(Modifier.fillMaxWidth().clickable { onOpen(task) }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TaskStatusContent(task, 2).invoke(currentComposer, 0)
                Column(Modifier.weight(1f)) {
                    TaskStatusContent(task, 1.toByte()).invoke(currentComposer, 1)
                    Text(stringResource(R.string.chat_task_elapsed, (now - task.startedAt).coerceAtLeast(0) / 1000), style = MaterialTheme.typography.labelSmall)
                }
                if (task.status == BackgroundShellStatus.RUNNING) androidx.compose.material3.MenuKtExternalSyntheticLambda5(stopping, task, onStop, 19.toByte()).invoke(currentComposer, 0)
            }
        }
    }
}

/** One task whole: its command, status, how long it has run, its output; stop while [enabled], and close. */
@Composable
fun TaskDetail(task: BackgroundShellTask, now: Long, enabled: Boolean, onStop: () -> Unit, onClose: () -> Unit) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TaskStatusContent(task, 2).invoke(currentComposer, 0)
            Text(task.command, fontFamily = FontFamily.Monospace)
        }
        Text(statusText(task))
        Text(stringResource(R.string.chat_task_elapsed, (now - task.startedAt).coerceAtLeast(0) / 1000), style = MaterialTheme.typography.labelSmall)
        Text(task.output, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
        Row {
            TextButton(onClick = onStop, enabled = enabled) { Text(stringResource(R.string.chat_input_stop)) }
            TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
        }
    }
}

/** A running task's stop (StringValuesKt.StopButton in the R8 output: MenuKt$$ExternalSyntheticLambda5's kind 19, ActionButtonContent's kind 0): its label (BackgroundRowContent's kind 0) says when it is [stopping], and it can't be tapped again. */
@Composable
fun StopButton(stopping: Boolean, onStop: () -> Unit) {
    TextButton(onClick = onStop, enabled = !stopping) { BackgroundRowContent(0, stopping).invoke(this, currentComposer, 0) }
}

/** The task's status as an icon: a triangle while it runs, a circle once it ended, a block once stopped. */
@Composable
fun TaskStatusIcon(task: BackgroundShellTask) {
    val (icon, color) = when (task.status) {
        BackgroundShellStatus.RUNNING -> PlaceholderIcons.ArrowRight01 to MaterialTheme.colorScheme.primary
        BackgroundShellStatus.EXITED -> PlaceholderIcons.Brain02 to if (task.exitCode == 0) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.error
        BackgroundShellStatus.STOPPED -> PlaceholderIcons.Eraser to MaterialTheme.colorScheme.outline
    }
    Icon(icon, contentDescription = statusText(task), tint = color)
}

@Composable
private fun statusText(task: BackgroundShellTask): String = when (task.status) {
    BackgroundShellStatus.RUNNING -> stringResource(R.string.chat_task_running)
    BackgroundShellStatus.EXITED -> stringResource(R.string.chat_task_exited, task.exitCode ?: -1)
    BackgroundShellStatus.STOPPED -> stringResource(R.string.chat_task_stopped)
}
