/*
 * The sheet of the backups stored remotely (S3 or WebDAV, TagListKtLambda4's kind 1): [backupName]
 * and [displayName] head it; while [backupData] holds the list, a backup's row restores it on a tap
 * and has a delete button; a failure shows its message. The button below backs up now, and
 * dismissing the sheet hands false to [onDismiss].
 */
package me.quanebex.rikkahub.ui.pages.backup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import java.text.DateFormat
import java.util.Date
import me.quanebex.rikkahub.data.sync.S3BackupItem
import me.quanebex.rikkahub.data.sync.webdav.WebDavBackupItem
import me.quanebex.rikkahub.utils.UiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackupFilesSheet(
    backupName: String,
    backupData: UiState<*>,
    displayName: String,
    onFileClick: (Any?) -> Any?,
    delete: (Any?) -> Any?,
    onDismiss: (Any?) -> Any?,
    backup: () -> Any?,
) {
    ModalBottomSheet(onDismissRequest = { onDismiss(false) }) {
        Column(Modifier.padding(16.dp)) {
            Text(backupName, style = MaterialTheme.typography.titleMedium)
            Text(displayName, style = MaterialTheme.typography.bodySmall)
            when (backupData) {
                is UiState.Success -> {
                    val items = backupData.data as? List<*> ?: emptyList<Any?>()
                    if (items.isEmpty()) Text(stringResource(R.string.backup_files_sheet_empty))
                    items.forEach { item ->
                        val time = when (item) {
                            is S3BackupItem -> item.lastModified
                            is WebDavBackupItem -> item.lastModified
                            else -> null
                        }
                        ListItem(
                            headlineContent = { Text(time?.let { DateFormat.getDateTimeInstance().format(Date(it)) } ?: item.toString()) },
                            trailingContent = { TextButton(onClick = { delete(item) }) { Text(stringResource(R.string.delete)) } },
                            modifier = Modifier.clickable { onFileClick(item) },
                        )
                    }
                }
                is UiState.Error -> Text(backupData.error.message ?: backupData.error.toString(), color = MaterialTheme.colorScheme.error)
            }
            TextButton(onClick = { backup() }) { Text(stringResource(R.string.backup_files_sheet_back_up)) }
        }
    }
}
