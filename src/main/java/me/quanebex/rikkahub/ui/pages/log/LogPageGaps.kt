/*
 * What the log page's merged lambda LogPageLambda31 shows and the tree lacks: an entry of the
 * app's log, the list of entries (a tap on one hands it to the detail callback), and that
 * callback (LogPageLambda33, kind 0: whether an entry is open goes into the state it holds). The
 * log page itself comes with area 06.
 */
package me.quanebex.rikkahub.ui.pages.log

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.quanebex.r8.runComposable

/** One entry of the app's log. */
data class LogEntry(val time: Long, val tag: String, val message: String)

/** The entries (UnifiedLogList, called with the composer by hand). */
fun UnifiedLogList(logs: List<LogEntry>, isGlobal: Boolean, onViewDetail: (LogEntry?) -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
    runComposable(composer, 0) {
        LazyColumn(modifier) {
            items(logs) { entry ->
                Text("${entry.tag}: ${entry.message}", Modifier.clickable { onViewDetail(entry) }.padding(8.dp))
            }
        }
    }

@Suppress("UNCHECKED_CAST")
class LogPageLambda33(private val state: MutableState<*>, private val kind: Byte) : (LogEntry?) -> Unit {
    override fun invoke(entry: LogEntry?) {
        (state as MutableState<Any?>).value = entry != null
    }
}
