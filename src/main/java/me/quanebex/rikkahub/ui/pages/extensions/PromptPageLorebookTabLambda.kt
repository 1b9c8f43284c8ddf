/*
 * R8's merged item content `PromptPageLorebookTabLambda` with the kind that the built files use:
 * 7, a line of the log list (LogPageLambda0's case 0): the line at the item's index, which a tap
 * shows whole in the list's sheet.
 */
package me.quanebex.rikkahub.ui.pages.extensions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.pages.log.LogEntry
import me.quanebex.rikkahub.ui.pages.log.LogLine

class PromptPageLorebookTabLambda(
    private val items: List<*>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val selected: MutableState<*>,
    private val kind: Byte,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            LogLine(items[index as Int] as LogEntry, scope, sheetState, selected as MutableState<LogEntry?>)
        }
        return Unit
    }
}
