/*
 * The files page (Screen.SettingFiles, SettingPageNavigateAction's code 6): the files that the app
 * keeps (managed_files), newest first. A tap on one opens it; its Delete (TagListKtLambda4's kind 3,
 * TagListLaunch's kind 4) deletes its file and row through FilesManager, toasts, and closes it.
 */
package me.quanebex.rikkahub.ui.pages.setting

import android.text.format.Formatter
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.entity.ManagedFileEntity
import me.quanebex.rikkahub.data.files.FilesManager
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.components.ui.TagListKtLambda4
import me.quanebex.ui.toast.LocalToaster
import org.koin.core.context.GlobalContext

@Composable
fun SettingFilesPage() {
    val manager = remember { GlobalContext.get().get<FilesManager>() }
    val scope = rememberCoroutineScope()
    val toaster = LocalToaster.current
    val context = LocalContext.current
    val open = remember { mutableStateOf<Any?>(null) }
    var files by remember { mutableStateOf(emptyList<ManagedFileEntity>()) }
    LaunchedEffect(open.value) { if (open.value == null) files = GlobalContext.get().get<AppDatabase>().managedFileDao().getAll() }
    SettingScaffold(title = { Text(stringResource(R.string.setting_files_page_title)) }) {
        item {
            CardGroup {
                files.forEach { file ->
                    item(
                        onClick = { open.value = file },
                        headlineContent = { Text(file.displayName) },
                        supportingContent = { Text(Formatter.formatShortFileSize(context, file.sizeBytes) + " · " + file.mimeType) },
                    )
                }
            }
        }
    }
    val file = open.value as ManagedFileEntity? ?: return
    val deleted = stringResource(R.string.setting_files_page_deleted)
    val failed = stringResource(R.string.setting_files_page_delete_failed)
    AlertDialog(
        onDismissRequest = { open.value = null },
        title = { Text(file.displayName) },
        text = { Text(file.relativePath) },
        confirmButton = { TagListKtLambda4(manager, scope, file, toaster, deleted, failed, open, 3)(currentComposer, 0) },
        dismissButton = { TextButton(onClick = { open.value = null }) { Text(stringResource(R.string.cancel)) } },
    )
}
