/*
 * Provides helpers for blocking JSch work. awaitInterruptibly runs one step on a shared daemon
 * thread pool, so the calling thread can be interrupted while it waits. isInterruption lets
 * callers tell that interrupt apart from an ordinary failure. The SFTP helpers quote literal paths
 * before JSch sees them, map a missing-file stat to null, and build a directory chain one segment
 * at a time.
 */
package me.quanebex.workspace.ssh

import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.SftpATTRS
import com.jcraft.jsch.SftpException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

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
internal fun isInterruption(e: Exception): Boolean = generateSequence<Throwable>(e) { it.cause }.any {
    // SocketTimeoutException extends InterruptedIOException but means a timeout, so it is
    // excluded. The whole cause chain is checked.
    it is InterruptedException ||
        it is InterruptedIOException && it !is SocketTimeoutException
}

/**
 * Creates each missing directory along an absolute path. For "/a/b" it stats "/a" and then "/a/b",
 * calling mkdir where stat returns null. It fails if an existing segment is not a directory.
 */
private fun mkdirs(sftp: ChannelSftp, absoluteDir: String) {
    // Empty pieces are dropped, so leading or doubled slashes are ignored, and "/" produces no
    // SFTP calls.
    val segments = absoluteDir.split('/').filter { it.isNotEmpty() }
    var current = ""
    for (segment in segments) {
        current += "/$segment"
        val attrs = sftp.statOrNull(current)
        if (attrs == null) {
            sftp.mkdir(current)
        } else if (!attrs.isDir) {
            error("Not a directory: $current")
        }
    }
}

// JSch expands wildcard/escape syntax in remote paths, so a literal path must
// be quoted before being passed to it.
internal fun sftpQuote(path: String): String = path
    .replace("\\", "\\\\")
    .replace("*", "\\*")
    .replace("?", "\\?")

/**
 * Only SSH_FX_NO_SUCH_FILE becomes null. Every other SFTP error is rethrown.
 */
internal fun ChannelSftp.statOrNull(path: String): SftpATTRS? = try {
    stat(sftpQuote(path))
} catch (e: SftpException) {
    if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) null else throw e
}
