/*
 * Text buttons that each clear one kind of message in WorkspaceDetailVM by calling the matching
 * dismiss method on click. The caller supplies each button's label or other content as a RowScope
 * slot.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun DismissInstallErrorButton(
	vm: WorkspaceDetailVM,
	content: @Composable RowScope.() -> Unit,
) {
	TextButton(
		onClick = vm::dismissInstallError,
		content = content,
	)
}

@Composable
internal fun DismissSettingsErrorButton(
	vm: WorkspaceDetailVM,
	content: @Composable RowScope.() -> Unit,
) {
	TextButton(
		onClick = vm::dismissSettingsError,
		content = content,
	)
}

@Composable
internal fun DismissExportResultButton(
	vm: WorkspaceDetailVM,
	content: @Composable RowScope.() -> Unit,
) {
	TextButton(
		onClick = vm::dismissExportResult,
		content = content,
	)
}
