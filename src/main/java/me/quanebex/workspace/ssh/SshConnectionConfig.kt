/*
 * Holds the settings for one SSH session: endpoint, credentials, working directory, expected host
 * key and optional jump host. Equality and hashing cover every field, secrets included, so the
 * pool can tell whether a cached connection still matches. toString leaves out the password,
 * private key and passphrase.
 */
package me.quanebex.workspace.ssh

internal class SshConnectionConfig(
    val host: String,
    val port: Int,
    val username: String,
    val authType: SshAuthType,
    val password: String?,
    val privateKey: String?,
    val passphrase: String?,
    val remoteDir: String,
    val hostKey: SshHostKey?,
    val jumpHost: SshJumpHostConfig?,
) {
    /**
     * Every field counts, so any changed credential or host key makes SshConnectionPool.acquire
     * drop the cached connection and dial again.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SshConnectionConfig) {
            return false
        }
        return host == other.host &&
            port == other.port &&
            username == other.username &&
            authType == other.authType &&
            password == other.password &&
            privateKey == other.privateKey &&
            passphrase == other.passphrase &&
            remoteDir == other.remoteDir &&
            hostKey == other.hostKey &&
            jumpHost == other.jumpHost
    }

    /**
     * Uses the same fields as equals, so equal configs always hash alike. Null optional fields add
     * 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = host.hashCode()
        result = 31 * result + port
        result = 31 * result + username.hashCode()
        result = 31 * result + authType.hashCode()
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (privateKey?.hashCode() ?: 0)
        result = 31 * result + (passphrase?.hashCode() ?: 0)
        result = 31 * result + remoteDir.hashCode()
        result = 31 * result + (hostKey?.hashCode() ?: 0)
        result = 31 * result + (jumpHost?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Shows the host key only as its fingerprint, not the raw key.
        return "SshConnectionConfig(address=$username@$host:$port, authType=$authType, remoteDir=$remoteDir, hostKey=${hostKey?.fingerprint}, jumpHost=$jumpHost)"
    }
}
