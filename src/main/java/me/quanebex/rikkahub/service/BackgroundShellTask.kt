/*
 * A shell command that a workspace runs in the background for a conversation (J13), listed under
 * the chat input while it runs.
 */
package me.quanebex.rikkahub.service

enum class BackgroundShellStatus { RUNNING, EXITED, STOPPED }

data class BackgroundShellTask(
    val id: String,
    val command: String,
    val status: BackgroundShellStatus,
    val startedAt: Long,
)
