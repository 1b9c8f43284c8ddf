/*
 * Stores a host key's type and Base64 key, plus an unpadded Base64 SHA-256 fingerprint of the
 * decoded key bytes.
 */
package me.quanebex.workspace.ssh

import java.security.MessageDigest
import java.util.Base64
import kotlinx.serialization.Serializable

@Serializable
data class SshHostKey(
    val type: String,
    val key: String,
) {
    val fingerprint: String
        get() = "SHA256:" + Base64.getEncoder().withoutPadding().encodeToString(
            MessageDigest.getInstance("SHA-256").digest(Base64.getDecoder().decode(key))
        )
}
