/*
 * What a workspace command left behind: its output, its exit code, and whether it was stopped by
 * the timeout or produced more output than is kept. CappedOutput drains one output stream of a
 * running command on its own thread and keeps only the first MAX_OUTPUT_BYTES.
 */
package me.quanebex.workspace

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.concurrent.thread

/** [exitCode] is -1 when the command never ran to an exit, as with a timeout. */
data class WorkspaceCommandResult(
    val stdout: String,
    val stderr: String,
    val exitCode: Int,
    val timedOut: Boolean,
    val truncated: Boolean,
) {
    /** A command that could not start; [reason] says why, in stderr. */
    constructor(reason: String) : this("", reason, -1, false, false)
}

/** Output past this many bytes per stream is read and dropped, and the result is marked truncated. */
internal const val MAX_OUTPUT_BYTES = 512 * 1024

/**
 * Reads [stream] to its end so the command never blocks on a full pipe. A read error ends the
 * capture with what was read so far.
 */
internal class CappedOutput(private val stream: InputStream) {
    private val kept = ByteArrayOutputStream()

    @Volatile
    var truncated = false
        private set

    private val reader = thread(isDaemon = true, name = "workspace-output") {
        val buffer = ByteArray(8192)
        try {
            while (true) {
                val read = stream.read(buffer)
                if (read < 0) break
                synchronized(kept) {
                    val room = MAX_OUTPUT_BYTES - kept.size()
                    if (read > room) truncated = true
                    kept.write(buffer, 0, minOf(read, room).coerceAtLeast(0))
                }
            }
        } catch (_: IOException) {
        }
    }

    /** Waits up to [millis] for the stream to end, then returns what was kept as UTF-8. */
    fun await(millis: Long): String {
        reader.join(millis)
        return synchronized(kept) { kept.toString(Charsets.UTF_8.name()) }
    }
}
