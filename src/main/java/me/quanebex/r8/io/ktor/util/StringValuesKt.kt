/*
 * R8 layer: what R8 hosted on io.ktor.util.StringValuesKt (a real ktor class, so the R8 output's
 * import of it is pointed here).
 *   BackgroundTasksSheet(tasks, onStop, onDismiss, composer, changed) -> the app's BackgroundTasksSheet
 */
package me.quanebex.r8.io.ktor.util

import androidx.compose.runtime.Composer
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.service.BackgroundShellTask
import me.quanebex.rikkahub.ui.components.ai.BackgroundTasksSheet

@Suppress("UNCHECKED_CAST")
object StringValuesKt {
    fun BackgroundTasksSheet(tasks: List<*>, onStop: Function2<*, *, *>, onDismiss: Function0<*>, composer: Composer, changed: Int) =
        runComposable(composer, 0) {
            BackgroundTasksSheet(tasks as List<BackgroundShellTask>, onStop as (BackgroundShellTask, Boolean) -> Unit) { onDismiss() }
        }
}
