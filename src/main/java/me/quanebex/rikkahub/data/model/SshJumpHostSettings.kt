/*
 * Serializable record of the jump host an SSH workspace connects through: host, login, optional
 * pinned host key and encrypted credentials.
 */
package me.quanebex.rikkahub.data.model

import kotlinx.serialization.Serializable
import me.quanebex.workspace.ssh.SshAuthType
import me.quanebex.workspace.ssh.SshHostKey

/** Like [SshWorkspaceSettings], host and username have no defaults, so input without them fails. */
@Serializable
data class SshJumpHostSettings(
    val host: String,
    val port: Int = 22,
    val username: String,
    val authType: SshAuthType = SshAuthType.PASSWORD,
    val hostKey: SshHostKey? = null,
    val encryptedPassword: String? = null,
    val encryptedPrivateKey: String? = null,
    val encryptedPassphrase: String? = null,
)
