/*
 * The backup page's WebDAV section: the server that backups go to, its address and account kept
 * in the settings (webDavConfig), and the test of that connection (testWebDavConnection), whose
 * outcome shows as a toast.
 */
package me.quanebex.rikkahub.ui.pages.backup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import kotlinx.coroutines.launch
import me.quanebex.ai.util.testWebDavConnection
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.datastore.WebDavConfig
import me.quanebex.rikkahub.data.sync.webdav.WebDavSync
import me.quanebex.ui.toast.LocalToaster
import me.quanebex.ui.toast.ToastType
import org.koin.core.context.GlobalContext

@Composable
fun WebDavSection() {
    val store = remember { GlobalContext.get().get<SettingsStore>() }
    val settings by store.settingsFlow.collectAsState()
    val toaster = LocalToaster.current
    val scope = rememberCoroutineScope()
    val config = settings.webDavConfig
    val fields = listOf<Triple<Int, String, (String) -> WebDavConfig>>(
        Triple(R.string.backup_page_webdav_url, config.url) { config.copy(url = it) },
        Triple(R.string.backup_page_username, config.username) { config.copy(username = it) },
        Triple(R.string.backup_page_password, config.password) { config.copy(password = it) },
    )
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.backup_page_webdav))
        for ((label, value, change) in fields) {
            OutlinedTextField(value, { text -> store.update { it.copy(webDavConfig = change(text)) } }, label = { Text(stringResource(label)) })
        }
        val success = stringResource(R.string.backup_page_webdav_connected)
        TextButton(onClick = {
            scope.launch {
                runCatching { testWebDavConnection(GlobalContext.get().get<WebDavSync>(), settings.webDavConfig) }
                    .onSuccess { toaster.show(success, ToastType.Success) }
                    .onFailure { toaster.show(it.message ?: it.toString(), ToastType.Error) }
            }
        }) { Text(stringResource(R.string.backup_page_webdav_test)) }
    }
}
