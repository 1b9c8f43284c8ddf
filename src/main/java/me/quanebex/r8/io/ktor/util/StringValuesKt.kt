/*
 * R8 layer: what R8 hosted on io.ktor.util.StringValuesKt (a real ktor class, so the R8 output's
 * import of it is pointed here).
 *   BackgroundTasksSheet(tasks, onStop, onDismiss, composer, changed) -> the app's BackgroundTasksSheet
 *   TaskList(tasks, now, stopping, onOpen, onStop, composer, changed), TaskDetail(task, now, enabled,
 *       onStop, onClose, composer, changed), TaskStatusIcon(task, composer, changed) -> the app's (also
 *       from Java)
 *   StopButton(stopping, onStop, composer, changed) -> the app's StopButton (a running task's stop)
 */
package me.quanebex.r8.io.ktor.util

import androidx.compose.runtime.Composer
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.service.BackgroundShellTask
import me.quanebex.rikkahub.ui.components.ai.BackgroundTasksSheet
import me.quanebex.rikkahub.ui.components.ai.StopButton as StopButtonContent
import me.quanebex.rikkahub.ui.components.ai.TaskDetail as TaskDetailContent
import me.quanebex.rikkahub.ui.components.ai.TaskList as TaskListContent
import me.quanebex.rikkahub.ui.components.ai.TaskStatusIcon as TaskStatusIconContent

@Suppress("UNCHECKED_CAST")
object StringValuesKt {
    fun BackgroundTasksSheet(tasks: List<*>, onStop: Function2<*, *, *>, onDismiss: Function0<*>, composer: Composer, changed: Int) =
        runComposable(composer, 0) {
            BackgroundTasksSheet(tasks as List<BackgroundShellTask>, onStop as (BackgroundShellTask, Boolean) -> Unit) { onDismiss() }
        }

    @JvmStatic
    fun TaskList(tasks: List<*>, now: Long, stopping: Set<*>, onOpen: Function1<*, *>, onStop: Function1<*, *>, composer: Composer, changed: Int) =
        runComposable(composer, 0) {
            TaskListContent(tasks as List<BackgroundShellTask>, now, stopping as Set<String>, onOpen as (BackgroundShellTask) -> Unit, onStop as (BackgroundShellTask) -> Unit)
        }

    @JvmStatic
    fun TaskDetail(task: BackgroundShellTask, now: Long, enabled: Boolean, onStop: Function0<*>, onClose: Function0<*>, composer: Composer, changed: Int) =
        runComposable(composer, 0) { TaskDetailContent(task, now, enabled, { onStop() }, { onClose() }) }

    @JvmStatic
    fun StopButton(stopping: Boolean, onStop: Function0<*>, composer: Composer, changed: Int) =
        runComposable(composer, 0) { StopButtonContent(stopping) { onStop() } }

    @JvmStatic
    fun TaskStatusIcon(task: BackgroundShellTask, composer: Composer, changed: Int) = runComposable(composer, 0) { TaskStatusIconContent(task) }
}
