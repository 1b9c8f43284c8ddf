/*
 * A command started in a local workspace that runs on after the call: its proot process, its log
 * and the file its shell writes its pid to.
 */
package me.quanebex.workspace

import java.io.File

/** [logFile] and [hostPidFile] are host paths; [guestLogPath] is the log as the shell sees it. */
class ProotBackgroundCommand(
    val process: Process,
    val logFile: File,
    val guestLogPath: String,
    val hostPidFile: File,
)
