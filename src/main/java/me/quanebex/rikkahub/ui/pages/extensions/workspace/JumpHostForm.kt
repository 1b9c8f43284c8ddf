/*
 * Immutable form state for an optional SSH jump host; the port stays as text and defaults to "22".
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import me.quanebex.workspace.ssh.SshAuthType
import me.quanebex.workspace.ssh.SshHostKey

/**
 * Every field has a default, so JumpHostForm() gives a disabled, empty form using password auth
 * and no host key.
 */
internal data class JumpHostForm(
    val enabled: Boolean = false,
    val host: String = "",
    val port: String = "22",
    val username: String = "",
    val authType: SshAuthType = SshAuthType.PASSWORD,
    val password: String = "",
    val privateKey: String = "",
    val passphrase: String = "",
    val hostKey: SshHostKey? = null,
    val hasSavedPassword: Boolean = false,
    val hasSavedPrivateKey: Boolean = false,
)
