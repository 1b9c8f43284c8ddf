/*
 * Bundles an SSH workspace draft with an actual host key, a nullable expected key and two flags.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import me.quanebex.rikkahub.data.model.SshWorkspaceDraft
import me.quanebex.workspace.ssh.SshHostKey

internal data class PendingHostKey(
    val draft: SshWorkspaceDraft,
    val actual: SshHostKey,
    val expected: SshHostKey?,
    val saveAfter: Boolean,
    val jumpHost: Boolean,
)
