/*
 * The web API's conversation as it is sent (ConversationDto, from Conversation.toDto), and helpers
 * for running workspace commands as local processes: collecting a process's result under a timeout,
 * and quoting a string as one POSIX shell word.
 */
package me.quanebex.rikkahub.web.dto

import me.quanebex.workspace.CappedOutput
import me.quanebex.workspace.WorkspaceCommandResult
import java.io.IOException
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable
import me.quanebex.ai.ui.UIMessage
import me.quanebex.rikkahub.data.model.Conversation
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** A conversation with the messages it shows, and whether its answer is being generated. */
@Serializable
data class ConversationDto(
    val id: Uuid,
    val assistantId: Uuid,
    val title: String,
    val messages: List<UIMessage>,
    val folderId: Uuid?,
    val createAt: Long,
    val updateAt: Long,
    val isGenerating: Boolean,
)

fun Conversation.toDto(isGenerating: Boolean): ConversationDto =
    ConversationDto(id, assistantId, title, currentMessages, folderId, createAt, updateAt, isGenerating)

/** How long the output readers may run on once the process has ended or been killed. */
private const val DRAIN_MILLIS = 2_000L

/**
 * Writes [stdin] (or nothing) to the process and closes its input, reads stdout and stderr apart,
 * and waits up to [timeoutMillis]. On timeout [onTimeout] runs first, then the process is killed;
 * the result then has timedOut set and exit code -1.
 */
fun Process.readResult(
    timeoutMillis: Long,
    stdin: ByteArray?,
    onTimeout: () -> Unit,
): WorkspaceCommandResult {
    val stdout = CappedOutput(inputStream)
    val stderr = CappedOutput(errorStream)
    thread(isDaemon = true, name = "workspace-stdin") {
        // A command that exits without reading its input closes the pipe; that is not an error.
        try {
            outputStream.use { output -> stdin?.let(output::write) }
        } catch (_: IOException) {
        }
    }
    val finished = waitFor(timeoutMillis, TimeUnit.MILLISECONDS)
    if (!finished) {
        onTimeout()
        destroyForcibly()
        waitFor(DRAIN_MILLIS, TimeUnit.MILLISECONDS)
    }
    return WorkspaceCommandResult(
        stdout = stdout.await(DRAIN_MILLIS),
        stderr = stderr.await(DRAIN_MILLIS),
        exitCode = if (finished) exitValue() else -1,
        timedOut = !finished,
        truncated = stdout.truncated || stderr.truncated,
    )
}

/** Single-quotes the string, writing each embedded quote as '\''. */
fun String.shellQuote(): String = "'" + replace("'", "'\\''") + "'"
