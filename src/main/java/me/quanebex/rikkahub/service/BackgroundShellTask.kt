/*
 * A shell command that a workspace runs in the background for a conversation, listed under
 * the chat input while it runs: its status, its exit status once it ended by itself, and its log.
 */
package me.quanebex.rikkahub.service

import java.io.File
import kotlin.uuid.Uuid

enum class BackgroundShellStatus { RUNNING, EXITED, STOPPED }

data class BackgroundShellTask(
    val id: String,
    @JvmField val command: String,
    val status: BackgroundShellStatus,
    val startedAt: Long,
    val conversationId: Uuid = Uuid.NIL,
    val exitCode: Int? = null,
    /** The log its output and errors go to. */
    val logFile: File? = null,
) {
    /** The end of its log, at most the last 4 KB. */
    val output: String get() = logFile?.takeIf { it.isFile }?.readText()?.takeLast(4096).orEmpty()
}
