/*
 * How an SSH login proves itself: by password or by private key.
 */
package me.quanebex.workspace.ssh

import kotlinx.serialization.Serializable

@Serializable
enum class SshAuthType {
    PASSWORD,
    PRIVATE_KEY,
}
