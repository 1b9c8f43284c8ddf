/*
 * The backup page (Screen.Backup, the settings' backup row): its import tab and the WebDAV server
 * that backups go to (WebDavSection). Its view model, from Koin, imports the backup files into the
 * database.
 */
package me.quanebex.rikkahub.ui.pages.backup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dousha.cat.R
import me.quanebex.rikkahub.ui.pages.backup.tabs.ImportExportTab
import me.quanebex.rikkahub.ui.pages.setting.SettingScaffold
import org.koin.core.context.GlobalContext

@Composable
fun BackupPage() {
    val vm: BackupVM = viewModel { GlobalContext.get().get<BackupVM>() }
    SettingScaffold(title = { Text(stringResource(R.string.backup_page_title)) }) {
        item { ImportExportTab(vm) }
        item { WebDavSection() }
    }
}
