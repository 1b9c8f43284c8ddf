/*
 * A command started in a local workspace that runs on after the call: its proot process, its log,
 * the file its shell writes its pid to, and how its shell and the shell's descendants are killed.
 */
package me.quanebex.workspace

import java.io.File

/** [logFile] and [hostPidFile] are host paths; [guestLogPath] is the log as the shell sees it. */
class ProotBackgroundCommand(
    val process: Process,
    val logFile: File,
    val guestLogPath: String,
    val hostPidFile: File,
    val terminate: () -> Unit,
)
