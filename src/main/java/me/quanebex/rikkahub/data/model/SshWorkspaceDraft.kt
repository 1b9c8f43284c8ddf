/*
 * What the SSH workspace editor holds before it is saved: the workspace's name and its connection,
 * with the credentials in plain text (they are encrypted when saved) and the host keys pinned so
 * far. Saving turns it into an SshWorkspaceSettings (WorkspaceRepository.saveSsh).
 */
package me.quanebex.rikkahub.data.model

import me.quanebex.workspace.ssh.SshAuthType
import me.quanebex.workspace.ssh.SshHostKey

data class SshWorkspaceDraft(
    /** The workspace being edited, or null for a new one. */
    val id: String? = null,
    val name: String = "",
    val host: String = "",
    val port: Int = 22,
    val username: String = "",
    val authType: SshAuthType = SshAuthType.PASSWORD,
    val password: String? = null,
    val privateKey: String? = null,
    val passphrase: String? = null,
    val remoteDir: String = "",
    val hostKey: SshHostKey? = null,
    val jumpHost: SshJumpHostDraft? = null,
)

/** The jump host of a draft, like [SshWorkspaceDraft] with plain credentials. */
data class SshJumpHostDraft(
    val host: String,
    val port: Int = 22,
    val username: String,
    val authType: SshAuthType = SshAuthType.PASSWORD,
    val password: String? = null,
    val privateKey: String? = null,
    val passphrase: String? = null,
    val hostKey: SshHostKey? = null,
)
