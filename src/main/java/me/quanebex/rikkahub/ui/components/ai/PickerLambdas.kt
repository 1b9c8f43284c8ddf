/*
 * R8's merged lambdas of the chat input's pickers under their JVM names, with the kinds that the
 * built files use (MenuKt$$ExternalSyntheticLambda5):
 *   FilesPickerKt$$ExternalSyntheticLambda4(state, 18): a tool row's first button: shows or hides
 *       what [state] opens
 *   FilesPickerKt$$ExternalSyntheticLambda46(onClick, workspace, 0 / 1): a workspace row's files and
 *       shell buttons: [onClick] with the workspace
 *   McpPickerKt$$ExternalSyntheticLambda2(6 / 8): a tool row's two buttons' icons. What they show
 *       isn't in the tree (no page of the tree shows that row), so they draw nothing yet.
 *   BackgroundTasksSheetKt$$ExternalSyntheticLambda5(onStop, task, 2): a task's stop: [onStop] with it
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.runtime.MutableState
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.service.BackgroundShellTask

@Suppress("UNCHECKED_CAST")
class `FilesPickerKt$$ExternalSyntheticLambda4`(private val state: MutableState<*>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        (state as MutableState<Boolean>).value = !state.value
    }
}

@Suppress("UNCHECKED_CAST")
class `FilesPickerKt$$ExternalSyntheticLambda46`(
    private val onClick: Function1<*, *>, private val workspace: WorkspaceEntity, private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        (onClick as (WorkspaceEntity) -> Unit)(workspace)
    }
}

class `McpPickerKt$$ExternalSyntheticLambda2`(kind: Byte) : MergedComposableLambda(null, 2)

@Suppress("UNCHECKED_CAST")
class `BackgroundTasksSheetKt$$ExternalSyntheticLambda5`(
    private val onStop: Function1<*, *>, private val task: BackgroundShellTask, private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        (onStop as (BackgroundShellTask) -> Unit)(task)
    }
}
