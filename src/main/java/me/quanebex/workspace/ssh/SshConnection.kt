/*
 * The SSH connection and its helpers. SshConnection logs in to one host, by password or private
 * key, checks the host key against the pinned one, and reaches the host through a jump host's
 * direct-tcpip channel when one is set; it opens SFTP and exec channels on demand and counts its
 * open interactive shells as activity. awaitInterruptibly runs one blocking JSch step on a shared
 * daemon thread pool, so the calling thread can be interrupted while it waits. isInterruption lets
 * callers tell that interrupt apart from an ordinary failure. The SFTP helpers quote literal paths
 * before JSch sees them, map a missing-file stat to null, and build a directory chain one segment
 * at a time.
 */
package me.quanebex.workspace.ssh

import com.jcraft.jsch.Channel
import com.jcraft.jsch.ChannelExec
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.HostKey
import com.jcraft.jsch.HostKeyRepository
import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.Proxy
import com.jcraft.jsch.Session
import com.jcraft.jsch.SftpATTRS
import com.jcraft.jsch.SftpException
import com.jcraft.jsch.SocketFactory
import com.jcraft.jsch.UserInfo
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.InputStream
import java.io.InterruptedIOException
import java.io.OutputStream
import java.net.Socket
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.Base64
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import me.quanebex.workspace.CappedOutput
import me.quanebex.workspace.WorkspaceCommandResult
import me.quanebex.rikkahub.RouteActivityLambda22

// Blocking JSch calls run on this executor so the waiting thread stays
// interruptible.
private val blockingSteps: ExecutorService = Executors.newCachedThreadPool { runnable ->
    Thread(runnable, "rikkahub-ssh").apply { isDaemon = true }
}

// Runs block on blockingSteps and waits for it. If the wait is interrupted,
// the late result is handed to onResult (or onInterrupted on failure) once
// block finishes.
internal fun <T> awaitInterruptibly(
    block: () -> T,
    onResult: (T) -> Unit,
    onInterrupted: () -> Unit = {},
): T {
    // Fail fast if the caller was already interrupted.
    if (Thread.interrupted()) {
        throw InterruptedException()
    }
    // The caller blocks only in get(), which responds to interrupts. The JSch call itself keeps
    // running on the worker thread.
    val future = CompletableFuture.supplyAsync({ block() }, blockingSteps)
    try {
        return future.get()
    } catch (e: ExecutionException) {
        // Unwraps the executor's wrapper, so callers see the exception block threw.
        throw e.cause ?: e
    } catch (e: InterruptedException) {
        // The worker may still finish after the interrupt. This hands that late result to onResult
        // so it is not lost; the pool uses this to close a connection opened too late.
        future.whenComplete { result, err ->
            if (err == null) onResult(result) else onInterrupted()
        }
        throw e
    }
}

// Whether e or any of its causes signals a thread interruption; socket
// timeouts do not count.
internal fun isInterruption(e: Exception): Boolean = generateSequence<Throwable>(e, RouteActivityLambda22(26) as (Throwable) -> Throwable?).any {
    // SocketTimeoutException extends InterruptedIOException but means a timeout, so it is
    // excluded. The whole cause chain is checked.
    it is InterruptedException ||
        it is InterruptedIOException && it !is SocketTimeoutException
}

/**
 * Creates each missing directory along an absolute path. For "/a/b" it stats "/a" and then "/a/b",
 * calling mkdir where stat returns null. It fails if an existing segment is not a directory.
 */
internal fun ChannelSftp.mkdirs(absoluteDir: String) {
    // Empty pieces are dropped, so leading or doubled slashes are ignored, and "/" produces no
    // SFTP calls.
    val segments = absoluteDir.split('/').filter { it.isNotEmpty() }
    var current = ""
    for (segment in segments) {
        current += "/$segment"
        val attrs = statOrNull(current)
        if (attrs == null) {
            mkdir(current)
        } else if (!attrs.isDir) {
            error("Not a directory: $current")
        }
    }
}

// JSch expands wildcard/escape syntax in remote paths, so a literal path must
// be quoted before being passed to it.
internal fun String.sftpQuote(): String = this
    .replace("\\", "\\\\")
    .replace("*", "\\*")
    .replace("?", "\\?")

/**
 * Only SSH_FX_NO_SUCH_FILE becomes null. Every other SFTP error is rethrown.
 */
internal fun ChannelSftp.statOrNull(path: String): SftpATTRS? = try {
    stat(path.sftpQuote())
} catch (e: SftpException) {
    if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) null else throw e
}

/**
 * One logged-in SSH session to [config]'s host, opened through the jump host when the config has
 * one. Each call opens its own channel: [sftp] for file work, [exec] for a command. The host key
 * must equal the pinned one, or open fails with [SshHostKeyException].
 */
internal class SshConnection private constructor(
    val config: SshConnectionConfig,
    val session: Session,
    private val jumpSession: Session?,
) : Closeable {

    /** Interactive shells opened on this session; they register and unregister themselves. */
    internal val shells: MutableSet<SshShell> = ConcurrentHashMap.newKeySet()

    val isConnected: Boolean
        get() = session.isConnected

    /** The account's login shell, from $SHELL; /bin/sh when it is unset. Read once. */
    val shell: String by lazy {
        exec("printf '%s' \"\$SHELL\"", SHELL_PROBE_TIMEOUT_MS, null).stdout.trim()
            .takeIf { it.startsWith("/") } ?: "/bin/sh"
    }

    /** True while an interactive shell is still open on the session. */
    fun hasActivity(): Boolean = shells.any { it.isOpen }

    /** Runs [block] on a fresh SFTP channel, closed afterwards. */
    fun <T> sftp(block: ChannelSftp.() -> T): T {
        val channel = openChannel("sftp") as ChannelSftp
        try {
            return channel.block()
        } finally {
            channel.disconnect()
        }
    }

    /** Creates the absolute remote directory [dir] and any missing parents. */
    fun ensureDir(dir: String) {
        sftp { mkdirs(dir) }
    }

    /**
     * Runs [command] through the account's shell on the server, with [stdin] (or nothing) as its
     * input. After [timeoutMs] the channel is closed and the result marked timed out.
     */
    fun exec(command: String, timeoutMs: Long, stdin: ByteArray?): WorkspaceCommandResult {
        val channel = try {
            session.openChannel("exec") as ChannelExec
        } catch (e: JSchException) {
            throw SshChannelOpenException(e)
        }
        try {
            channel.setCommand(command)
            // JSch sends EOF once this stream is read to its end.
            channel.setInputStream(ByteArrayInputStream(stdin ?: ByteArray(0)))
            val stdout = CappedOutput(channel.inputStream)
            val stderr = CappedOutput(channel.errStream)
            try {
                channel.connect(CONNECT_TIMEOUT_MS)
            } catch (e: JSchException) {
                throw SshChannelOpenException(e)
            }
            val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs)
            while (!channel.isClosed && System.nanoTime() < deadline) {
                Thread.sleep(POLL_MS)
            }
            val timedOut = !channel.isClosed
            // Ending the channel closes both streams, so the readers finish.
            channel.disconnect()
            return WorkspaceCommandResult(
                stdout = stdout.await(DRAIN_MS),
                stderr = stderr.await(DRAIN_MS),
                exitCode = if (timedOut) -1 else channel.exitStatus,
                timedOut = timedOut,
                truncated = stdout.truncated || stderr.truncated,
            )
        } finally {
            channel.disconnect()
        }
    }

    /** Ends the session, then the jump host's session. Open shells end with them. */
    override fun close() {
        session.disconnect()
        jumpSession?.disconnect()
    }

    private fun openChannel(type: String): Channel = try {
        session.openChannel(type).also { it.connect(CONNECT_TIMEOUT_MS) }
    } catch (e: JSchException) {
        throw SshChannelOpenException(e)
    }

    companion object {
        private const val CONNECT_TIMEOUT_MS = 15_000
        private const val SHELL_PROBE_TIMEOUT_MS = 10_000L
        private const val POLL_MS = 10L
        private const val DRAIN_MS = 2_000L

        /**
         * PTY modes for interactive shells, encoded as RFC 4254 says: the erase key is DEL (127)
         * and input is UTF-8 (IUTF8), then the end marker.
         */
        val TERMINAL_MODES: ByteArray = byteArrayOf(3, 0, 0, 0, 127, 42, 0, 0, 0, 1, 0)

        /** Logs in to [config]'s host, through its jump host when it has one. */
        fun open(config: SshConnectionConfig): SshConnection {
            val jump = config.jumpHost?.let {
                login(it.host, it.port, it.username, it.authType, it.password, it.privateKey, it.passphrase, it.hostKey, null, true)
            }
            try {
                val session = login(
                    config.host, config.port, config.username, config.authType, config.password,
                    config.privateKey, config.passphrase, config.hostKey, jump?.let(::JumpProxy), false,
                )
                return SshConnection(config, session, jump)
            } catch (e: Exception) {
                jump?.disconnect()
                throw e
            }
        }

        private fun login(
            host: String,
            port: Int,
            username: String,
            authType: SshAuthType,
            password: String?,
            privateKey: String?,
            passphrase: String?,
            hostKey: SshHostKey?,
            proxy: Proxy?,
            jumpHost: Boolean,
        ): Session {
            val jsch = JSch()
            if (authType == SshAuthType.PRIVATE_KEY) {
                jsch.addIdentity(
                    "$username@$host",
                    requireNotNull(privateKey) { "Private key is missing" }.toByteArray(),
                    null,
                    passphrase?.toByteArray(),
                )
            }
            val hostKeys = PinnedHostKeyRepository(hostKey)
            jsch.hostKeyRepository = hostKeys
            val session = jsch.getSession(username, host, port)
            if (authType == SshAuthType.PASSWORD) {
                session.setPassword(requireNotNull(password) { "Password is missing" }.toByteArray())
            }
            session.setConfig("StrictHostKeyChecking", "yes")
            session.setConfig(
                "PreferredAuthentications",
                if (authType == SshAuthType.PASSWORD) "password" else "publickey",
            )
            proxy?.let(session::setProxy)
            try {
                session.connect(CONNECT_TIMEOUT_MS)
            } catch (e: JSchException) {
                hostKeys.rejected?.let { throw SshHostKeyException(it, hostKey, jumpHost, e) }
                throw e
            }
            return session
        }
    }
}

/**
 * Accepts only the pinned key and remembers any other key the server shows. Offering the pinned
 * key through getHostKey makes JSch ask the server for that key type first.
 */
private class PinnedHostKeyRepository(private val expected: SshHostKey?) : HostKeyRepository {
    @Volatile
    var rejected: SshHostKey? = null

    override fun check(host: String?, key: ByteArray): Int {
        val encoded = Base64.getEncoder().encodeToString(key)
        if (expected != null && expected.key == encoded) {
            return HostKeyRepository.OK
        }
        // The key blob starts with its type as an SSH string: a 4-byte length, then the name.
        val typeLength = ByteBuffer.wrap(key).int
        rejected = SshHostKey(String(key, 4, typeLength, Charsets.US_ASCII), encoded)
        return if (expected == null) HostKeyRepository.NOT_INCLUDED else HostKeyRepository.CHANGED
    }

    override fun add(hostkey: HostKey?, ui: UserInfo?) = Unit

    override fun remove(host: String?, type: String?) = Unit

    override fun remove(host: String?, type: String?, key: ByteArray?) = Unit

    override fun getKnownHostsRepositoryID(): String = "pinned"

    override fun getHostKey(): Array<HostKey> = getHostKey(null, null)

    override fun getHostKey(host: String?, type: String?): Array<HostKey> = expected
        ?.let { runCatching { HostKey(host ?: "", HostKey.GUESS, Base64.getDecoder().decode(it.key)) }.getOrNull() }
        ?.takeIf { type == null || it.type == type }
        ?.let { arrayOf(it) }
        ?: emptyArray()
}

/** Carries a session's traffic through a direct-tcpip channel of the jump host's session. */
private class JumpProxy(private val jump: Session) : Proxy {
    private var channel: Channel? = null
    private var input: InputStream? = null
    private var output: OutputStream? = null

    override fun connect(socketFactory: SocketFactory?, host: String, port: Int, timeout: Int) {
        val forwarder = jump.getStreamForwarder(host, port)
        input = forwarder.inputStream
        output = forwarder.outputStream
        forwarder.connect(timeout)
        channel = forwarder
    }

    override fun getInputStream(): InputStream? = input

    override fun getOutputStream(): OutputStream? = output

    override fun getSocket(): Socket? = null

    override fun close() {
        channel?.disconnect()
    }
}
