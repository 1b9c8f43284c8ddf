/*
 * Serializable record of one SSH workspace connection: host, login, remote directory, optional
 * pinned host key, encrypted credentials and optional jump host.
 */
package me.quanebex.rikkahub.data.model

import kotlinx.serialization.Serializable
import me.quanebex.workspace.ssh.SshAuthType
import me.quanebex.workspace.ssh.SshHostKey

/**
 * Properties with defaults may be missing when decoded; host, username and remoteDir have none, so
 * input without them fails.
 */
@Serializable
data class SshWorkspaceSettings(
    val host: String,
    val port: Int = 22,
    val username: String,
    val authType: SshAuthType = SshAuthType.PASSWORD,
    val remoteDir: String,
    val hostKey: SshHostKey? = null,
    val encryptedPassword: String? = null,
    val encryptedPrivateKey: String? = null,
    val encryptedPassphrase: String? = null,
    val jumpHost: SshJumpHostSettings? = null,
)
