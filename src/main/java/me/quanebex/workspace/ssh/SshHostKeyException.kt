/*
 * An SSH server showed a host key other than the pinned one, or there was no pinned key. It
 * carries the key the server showed, so the user can compare and pin it.
 */
package me.quanebex.workspace.ssh

import com.jcraft.jsch.JSchException

/** [jumpHost] tells whether the jump host, rather than the target, showed [actual]. */
class SshHostKeyException(
    val actual: SshHostKey,
    val expected: SshHostKey?,
    val jumpHost: Boolean,
    cause: Throwable,
) : JSchException(
    (if (expected == null) "Host key is not confirmed: " else "Host key does not match: ") + actual.fingerprint,
    cause,
)
