/*
 * The backup page's import tab: a row for each source that HistoryPageLambda21 shows (chatbox,
 * cherry, a local backup). A tap picks a file, which BackupVM imports; while it does, the row of
 * that source shows a progress indicator in place of its icon (BackupActionIcon), and the local
 * row says that it is importing.
 */
package me.quanebex.rikkahub.ui.pages.backup.tabs

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.components.ui.ShowSlot
import me.quanebex.rikkahub.ui.pages.backup.BackupVM
import me.quanebex.rikkahub.ui.pages.history.HistoryPageLambda21

@Composable
fun ImportExportTab(vm: BackupVM) {
    val restoring = remember { mutableStateOf(false) }
    val source = remember { mutableStateOf<String?>(null) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val from = source.value
        if (uri != null && from != null) {
            restoring.value = true
            vm.restore(from, uri) { restoring.value = false }
        }
    }
    // Each source: its name, the row's title, and the bag's cases of its supporting text and icon.
    val rows = listOf(
        Triple("chatbox", R.string.backup_page_import_chatbox, 1),
        Triple("cherry", R.string.backup_page_import_cherry, 2),
        Triple("local", R.string.backup_page_import_local, 4),
    )
    CardGroup {
        for ((name, title, icon) in rows) item(
            onClick = {
                if (!restoring.value) {
                    source.value = name
                    picker.launch("*/*")
                }
            },
            supportingContent = if (name == "local") ({ ShowSlot(HistoryPageLambda21(restoring, source, 3)) }) else null,
            trailingContent = { ShowSlot(HistoryPageLambda21(restoring, source, icon.toByte())) },
            headlineContent = { Text(stringResource(title)) },
        )
    }
}

/** The icon of an import row, or a progress indicator while [loading]. */
@Composable
fun BackupActionIcon(icon: ImageVector, loading: Boolean) {
    if (loading) CircularProgressIndicator(Modifier.size(24.dp)) else Icon(icon, contentDescription = null)
}
