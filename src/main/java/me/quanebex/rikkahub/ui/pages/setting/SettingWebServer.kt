/*
 * The web server page (Settings, Web server): the local web server's state, its port, and the
 * button that starts or stops it (R8's TagListKtLambda4, web server kind; its click is TagListLaunch's
 * kind 5: it asks for the notification permission first). Starting hands the port to WebServerService
 * and marks the server on in the settings; stopping sends the service its stop action and marks it off.
 */
package me.quanebex.rikkahub.ui.pages.setting

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.service.WebServerService
import me.quanebex.rikkahub.ui.components.ui.TagListKtLambda4
import me.quanebex.rikkahub.ui.components.ui.permission.rememberPermissionState
import org.koin.core.context.GlobalContext

/** Starts the web server on the settings' port and marks it on (`Mod.SettingWebPage$startWebServer`). */
fun startWebServer(context: Context, scope: CoroutineScope, settings: Settings, store: SettingsStore) {
    context.startForegroundService(
        Intent(context, WebServerService::class.java).setAction(WebServerService.ACTION_START)
            .putExtra(WebServerService.EXTRA_PORT, settings.webServerPort),
    )
    scope.launch { store.update { it.copy(webServerEnabled = true) } }
}

/** R8's coroutine body that marks the web server off once its stop action is sent. */
class `SettingWebPageKt$SettingWebPage$3$3$1$1`(private val store: SettingsStore, completion: Continuation<*>?, kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = store.update { it.copy(webServerEnabled = false) }
}

@Composable
fun SettingWebPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    val store = remember { GlobalContext.get().get<SettingsStore>() }
    val server = WebServerService.state.collectAsState()
    val state = server.value
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val permission = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    val showPermissionDialog = remember { mutableStateOf<Any?>(false) }
    Box(Modifier.fillMaxSize()) {
        SettingScaffold(title = { Text(stringResource(R.string.setting_page_web)) }) {
            item {
                ListItem(
                    headlineContent = {
                        Text(
                            when {
                                state.isRunning -> stringResource(R.string.web_server_running, state.port ?: settings.webServerPort)
                                else -> stringResource(R.string.web_server_stopped)
                            },
                        )
                    },
                    supportingContent = state.error?.let { { Text(it, color = MaterialTheme.colorScheme.error) } },
                )
            }
            item {
                OutlinedTextField(
                    value = settings.webServerPort.toString(),
                    onValueChange = { text -> text.toIntOrNull()?.let { port -> store.update { it.copy(webServerPort = port) } } },
                    label = { Text(stringResource(R.string.web_server_port)) },
                    enabled = !state.isRunning,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
        Box(Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
            TagListKtLambda4(server, permission, context, settings, scope, store, showPermissionDialog, 6)(currentComposer, 0)
        }
    }
    if (showPermissionDialog.value == true && !permission.allPermissionsGranted) {
        AlertDialog(
            onDismissRequest = { showPermissionDialog.value = false },
            text = { Text(stringResource(R.string.web_server_permission)) },
            confirmButton = { TextButton(onClick = { showPermissionDialog.value = false }) { Text(stringResource(R.string.confirm)) } },
        )
    }
}
