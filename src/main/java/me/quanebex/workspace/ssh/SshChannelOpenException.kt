/*
 * A channel could not be opened on an SSH session; the pool takes it as a sign that the session is
 * no longer usable, drops the connection and tries once more on a new one.
 */
package me.quanebex.workspace.ssh

import com.jcraft.jsch.JSchException
import java.io.IOException

internal class SshChannelOpenException(cause: JSchException) : IOException(cause.message, cause)
