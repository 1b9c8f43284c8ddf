/*
 * Compose building blocks for the workspace detail and SSH editor screens. WorkspaceInstallSection
 * and WorkspaceTextEditorSection extend ColumnScope, so they must be called inside a Column, and
 * they add their children straight into it. WorkspaceSshEditorContent builds a scrolling list
 * whose padding comes from the screen's scaffold padding. It passes every input to
 * workspaceSshEditorItems, which decides what rows the list holds.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.clickable
import androidx.compose.material3.Switch
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.workspace.RootfsInstallProgress

// Install button, followed by the rootfs progress while one is reported.
@Composable
internal fun ColumnScope.WorkspaceInstallSection(
	entity: WorkspaceEntity?,
	enabled: Boolean,
	onClick: () -> Unit,
	progress: RootfsInstallProgress?,
	label: String,
) {
	// The button can be clicked only when a workspace entity is loaded and the enabled flag is
	// false. A true flag disables it even when an entity is present.
	Button(
		onClick = onClick,
		modifier = Modifier.fillMaxWidth(),
		enabled = entity != null && !enabled,
	) {
		Text(label)
	}
	// Progress appears below the button only while a non-null progress value is passed in. Passing
	// null removes it.
	if (progress != null) {
		RootfsProgress(progress)
	}
}

// Multi-line monospace text field with an action button below it.
@Composable
internal fun ColumnScope.WorkspaceTextEditorSection(
	value: String,
	onValueChange: (String) -> Unit,
	enabled: Boolean,
	onClick: () -> Unit,
	placeholder: String,
	buttonContent: @Composable RowScope.() -> Unit,
) {
	// The field and the button below it share one enabled flag, so disabling one always disables
	// both. The field grows from 3 to 8 visible lines and scrolls after that.
	OutlinedTextField(
		value = value,
		onValueChange = onValueChange,
		modifier = Modifier.fillMaxWidth(),
		enabled = enabled,
		textStyle = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
		placeholder = { Text(placeholder) },
		maxLines = 8,
		minLines = 3,
	)
	OutlinedButton(
		onClick = onClick,
		modifier = Modifier.fillMaxWidth(),
		enabled = enabled,
		content = buttonContent,
	)
}

@Composable
internal fun WorkspaceSshEditorContent(
	padding: PaddingValues,
	state: MutableState<*>,
	vm: WorkspaceSshEditorVM,
	enabled: Boolean,
	importKeyLauncher: ManagedActivityResultLauncher<*, *>,
	importConfigLauncher: ManagedActivityResultLauncher<*, *>,
) {
	// imePadding lifts the list above the soft keyboard. The top and bottom padding add to the
	// scaffold's own padding, so a 64dp top bar gives 72dp before the first row.
	LazyColumn(
		modifier = Modifier
			.fillMaxSize()
			.imePadding(),
		contentPadding = PaddingValues(
			start = 16.dp,
			top = padding.calculateTopPadding() + 8.dp,
			end = 16.dp,
			bottom = padding.calculateBottomPadding() + 16.dp,
		),
		verticalArrangement = Arrangement.spacedBy(16.dp),
	) {
		// Every input goes to the item builder unchanged, so that function alone decides the
		// list's rows.
		workspaceSshEditorItems(state, vm, enabled, importKeyLauncher, importConfigLauncher)
	}
}

internal fun LazyListScope.workspaceSshEditorItems(
	state: MutableState<*>,
	vm: WorkspaceSshEditorVM,
	enabled: Boolean,
	importKeyLauncher: ManagedActivityResultLauncher<*, *>,
	importConfigLauncher: ManagedActivityResultLauncher<*, *>,
) {
	@Suppress("UNCHECKED_CAST")
	val form = state as MutableState<WorkspaceSshEditorState>
	item {
		val value = form.value
		OutlinedTextField(value.name, { name -> vm.update { it.copy(name = name) } }, Modifier.fillMaxWidth(), enabled,
			label = { Text(stringResource(R.string.workspace_ssh_name)) })
	}
	item {
		val value = form.value
		SshLoginFields(value.host, value.port, value.username, value.authType, value.password, value.privateKey, value.passphrase,
			enabled, "", { importKeyLauncher.launchAny() }) { host, port, username, authType, password, privateKey, passphrase ->
			vm.update { WorkspaceSshEditorPageLambda(authType, 1)(it).copy(host = host, port = port, username = username,
				password = password, privateKey = privateKey, passphrase = passphrase) }
		}
	}
	item {
		OutlinedTextField(form.value.remoteDir, { dir -> vm.update { it.copy(remoteDir = dir) } }, Modifier.fillMaxWidth(), enabled,
			label = { Text(stringResource(R.string.workspace_ssh_remote_dir)) })
	}
	item {
		val jump = form.value.jumpHost
		val toggle = { on: Boolean -> vm.update { it.copy(jumpHost = it.jumpHost.copy(enabled = on)) } }
		Row(Modifier.clickable(enabled) { toggle(!jump.enabled) }, verticalAlignment = Alignment.CenterVertically) {
			Text(stringResource(R.string.workspace_ssh_jump_host), Modifier.weight(1f))
			Switch(jump.enabled, toggle, enabled = enabled)
		}
		if (jump.enabled) {
			SshLoginFields(jump.host, jump.port, jump.username, jump.authType, jump.password, jump.privateKey, jump.passphrase,
				enabled, stringResource(R.string.workspace_ssh_jump_prefix), null) { host, port, username, authType, password, privateKey, passphrase ->
				vm.update { WorkspaceSshEditorPageLambda(authType, 2)(it).let { s -> s.copy(jumpHost = s.jumpHost.copy(host = host,
					port = port, username = username, password = password, privateKey = privateKey, passphrase = passphrase)) } }
			}
		}
	}
	item {
		Row {
			OutlinedButton(onClick = { importConfigLauncher.launchAny() }, enabled = enabled) { Text(stringResource(R.string.workspace_ssh_import_config)) }
			Button(onClick = vm::save, enabled = enabled) { Text(stringResource(R.string.workspace_ssh_save)) }
		}
		form.value.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
	}
}

@Suppress("UNCHECKED_CAST")
private fun ManagedActivityResultLauncher<*, *>.launchAny() = (this as ManagedActivityResultLauncher<Any?, *>).launch("*/*")
