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
	// Items of the SSH editor list are provided by the editor page.
}
