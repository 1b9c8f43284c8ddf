/*
 * Composables that show a nullable SSH workspace settings value as text, each with its own
 * fallback for when the settings are absent.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import com.dousha.cat.R
import me.quanebex.rikkahub.data.model.SshWorkspaceSettings

@Composable
internal fun WorkspaceSshSummaryText(settings: SshWorkspaceSettings?) {
	// The fields join as username@host:port, so user u, host h and port 22 give u@h:22. Null
	// settings show the missing-config string instead.
	val summary = settings?.let {
		it.username +
			"@" +
			it.host +
			":" +
			it.port
	} ?: stringResource(R.string.workspace_detail_ssh_config_missing)
	Text(summary)
}

@Composable
internal fun WorkspaceSshRemoteDirText(settings: SshWorkspaceSettings?) {
	// Shows a dash when the settings or their remote directory is null.
	Text(settings?.remoteDir ?: "-")
}

@Composable
internal fun WorkspaceSshHostKeyText(settings: SshWorkspaceSettings?) {
	val hostKey = settings?.hostKey
	// The type and fingerprint go on separate lines. Monospace is applied only when a host key
	// exists, and the unconfirmed message uses the default font.
	val text = hostKey?.let { it.type + "\n" + it.fingerprint }
		?: stringResource(R.string.workspace_detail_ssh_host_key_unconfirmed)
	Text(
		text = text,
		fontFamily = if (hostKey != null) FontFamily.Monospace else null,
	)
}
