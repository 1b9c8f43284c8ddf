/*
 * Settings for the jump host an SSH connection goes through: endpoint, credentials and expected
 * host key. Equality covers every field, so the pool notices any change; toString leaves out the
 * password, private key and passphrase.
 */
package me.quanebex.workspace.ssh

internal data class SshJumpHostConfig(
    val host: String,
    val port: Int,
    val username: String,
    val authType: SshAuthType,
    val password: String?,
    val privateKey: String?,
    val passphrase: String?,
    val hostKey: SshHostKey?,
) {
    override fun toString(): String =
        "SshJumpHostConfig(address=$username@$host:$port, authType=$authType, hostKey=${hostKey?.fingerprint})"
}
