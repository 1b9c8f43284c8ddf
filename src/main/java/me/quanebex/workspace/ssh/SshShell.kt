/*
 * An interactive shell running on a PTY channel of an SSH connection. While it is open the
 * connection counts as active, so the pool's idle sweep leaves it alone. Closing it ends the
 * channel and tells the owner once.
 */
package me.quanebex.workspace.ssh

import com.jcraft.jsch.ChannelExec
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean

/** [stdout] carries what the terminal shows; bytes written to [stdin] are typed into it. */
internal class SshShell(
    private val channel: ChannelExec,
    val stdout: InputStream,
    val stdin: OutputStream,
    private val connection: SshConnection,
    private val onClose: () -> Unit,
) : Closeable {
    private val closed = AtomicBoolean()

    init {
        connection.shells.add(this)
    }

    /** False once closed, or once the remote shell has ended. */
    val isOpen: Boolean
        get() = !closed.get() && !channel.isClosed

    override fun close() {
        if (!closed.compareAndSet(false, true)) return
        channel.disconnect()
        connection.shells.remove(this)
        onClose()
    }
}
