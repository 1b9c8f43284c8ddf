/*
 * The log page and the pieces of it that the R8 output names but the tree doesn't hold: LogPage (as
 * LogPageLambda32's kind 0 calls it), the list (UnifiedLogList, whose lazy content is LogPageLambda0's
 * case 0), its header (LogPageLambda7), the keys and content types of its items (LogPageLambda8) and
 * the setters of its states (LogPageLambda33). The lines come from Logging.recentLogs; the top
 * bar's button (LogPageLambda31's case 2) empties them (LogPageLambda1's case 4).
 */
package me.quanebex.rikkahub.ui.pages.log

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.ui.graphics.vector.ImageVector
import com.dousha.cat.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.quanebex.common.android.Logging
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.pages.setting.BackButton

typealias LogEntry = me.quanebex.common.android.LogEntry

/** The log page, as LogPageLambda32's kind 0 calls it. */
fun LogPage(changed: Int, composer: Composer) = runComposable(composer, 0) { LogPageContent() }

/** The recent lines, the newest last, with a button that empties them. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogPageContent() {
    val logs = remember { mutableStateOf<Any?>(synchronized(Logging.recentLogs) { Logging.recentLogs.toList() }) }
    val newestFirst = remember { mutableStateOf<Any?>(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { LogPageLambda32(5.toByte())(currentComposer, 0) },
                navigationIcon = { BackButton() },
                actions = { LogPageLambda31(logs, newestFirst, 2).invoke(this, currentComposer, 0) },
            )
        },
    ) { padding -> LogPageLambda31(logs, newestFirst, 0).invoke(padding, currentComposer, 0) }
}

/** The list of [logs]: a header, then one row per line, the newest first when [details] (the header's switch). */
fun UnifiedLogList(
    logs: List<LogEntry>,
    details: Boolean,
    onViewDetail: (LogEntry?) -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) = runComposable(composer, 0) { UnifiedLogListContent(logs, details, onViewDetail, modifier) }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UnifiedLogListContent(logs: List<LogEntry>, details: Boolean, onViewDetail: (LogEntry?) -> Unit, modifier: Modifier) {
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    val selected = remember { mutableStateOf<LogEntry?>(null) }
    LazyColumn(modifier) {
        LogPageLambda0(if (details) logs.asReversed() else logs, details, onViewDetail, scope, sheetState, selected, 0.toByte())(this)
    }
    selected.value?.let { entry ->
        ModalBottomSheet(onDismissRequest = { selected.value = null }, sheetState = sheetState) {
            Text(entry.tag + " · " + time(entry.time), Modifier.padding(16.dp), style = MaterialTheme.typography.labelLarge)
            Text(entry.message, Modifier.padding(16.dp), fontFamily = FontFamily.Monospace)
        }
    }
}

private fun time(millis: Long) = SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT).format(Date(millis))

private fun levelName(level: Int) = when (level) {
    Log.VERBOSE -> "V"; Log.DEBUG -> "D"; Log.INFO -> "I"; Log.WARN -> "W"; Log.ERROR -> "E"; else -> "A"
}

/** The list's header (kind 0): the switch that puts the newest line first. */
class LogPageLambda7(private val kind: Byte, private val onViewDetail: Function1<*, *>, private val details: Boolean) :
    Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            val toggle = { (onViewDetail as (LogEntry?) -> Unit)(null) }
            ListItem(
                headlineContent = { Text(stringResource(R.string.log_page_newest_first)) },
                trailingContent = { Switch(details, { toggle() }) },
                modifier = Modifier.clickable { toggle() },
            )
        }
        return Unit
    }
}

/** Of a log line: its key (kind 0, its place in time) or its content type (the others, its level). */
class LogPageLambda8(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? {
        entry as LogEntry
        return if (kind.toInt() == 0) "${entry.time}:${entry.tag}:${entry.message.hashCode()}" else entry.level
    }
}

/** A state's setter: kind 0 flips a Boolean state (the list's order), the others store the value. */
class LogPageLambda33(private val state: MutableState<*>, private val kind: Byte) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        state as MutableState<Any?>
        state.value = if (kind.toInt() == 0) !(state.value as Boolean) else value
    }
}

/** One line of the list (an item's content): its level, text, time and tag; a tap shows it whole. */
@Composable
internal fun LogLine(entry: LogEntry, scope: CoroutineScope, sheetState: SheetState, selected: MutableState<LogEntry?>) {
    ListItem(
        headlineContent = { Text(entry.message.lineSequence().first(), maxLines = 2, fontFamily = FontFamily.Monospace) },
        leadingContent = { Text(levelName(entry.level), color = if (entry.level >= Log.WARN) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary) },
        supportingContent = { Text(time(entry.time) + " " + entry.tag) },
        modifier = Modifier.fillMaxWidth().clickable {
            selected.value = entry
            scope.launch { sheetState.show() }
        },
    )
}

/** LogPageLambda0's call of foundation's visibleBounds on the inner text field's coordinates. */
internal fun visibleBounds(coordinates: androidx.compose.ui.layout.LayoutCoordinates) = coordinates.visibleBounds()

/** LogPageLambda32's Colors icon: its builder in R8's form (the tint and blend mode as their values, the mask). */
internal fun ImageVector.Companion.Builder(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int,
    autoMirror: Boolean, defaults: Int,
) = me.quanebex.r8.androidx.compose.ui.graphics.vector.ImageVectorBuilder.create(
    name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, defaults,
)

/** A solid colour brush from a colour's value, as LogPageLambda32 builds one. */
internal fun SolidColor(color: Long) = me.quanebex.r8.androidx.compose.ui.graphics.vector.ImageVectorBuilder.solidColor(color)
