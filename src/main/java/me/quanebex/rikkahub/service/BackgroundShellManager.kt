/*
 * The background shell commands of the conversations: started in a workspace
 * (WorkspaceBackend.startBackgroundCommand), watched until they end (EXITED, with their exit
 * status), or stopped (STOPPED). The chat input lists a conversation's tasks.
 */
package me.quanebex.rikkahub.service

import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import me.quanebex.workspace.ProotBackgroundCommand
import me.quanebex.workspace.WorkspaceBackend

class BackgroundShellManager {
    private val _tasks = MutableStateFlow<List<BackgroundShellTask>>(emptyList())
    val tasks: StateFlow<List<BackgroundShellTask>> = _tasks
    private val commands = ConcurrentHashMap<String, ProotBackgroundCommand>()

    /** Starts [command] in [backend] (in [workingDir] of its files) for [conversationId]. */
    fun start(conversationId: Uuid, backend: WorkspaceBackend, command: String, workingDir: String = ""): BackgroundShellTask {
        val id = Uuid.random().toString()
        val started = backend.startBackgroundCommand(command, workingDir, id)
        commands[id] = started
        val task = BackgroundShellTask(id, command, BackgroundShellStatus.RUNNING, System.currentTimeMillis(), conversationId, logFile = started.logFile)
        _tasks.update { it + task }
        thread(isDaemon = true, name = "background-shell") {
            val code = started.process.waitFor()
            commands.remove(id)
            change(id) { if (it.status == BackgroundShellStatus.RUNNING) it.copy(status = BackgroundShellStatus.EXITED, exitCode = code) else it }
        }
        return task
    }

    /**
     * Stops [task]: its shell and the shell's descendants are killed, and its proot process ends (at
     * once when [force]); it is STOPPED from then on.
     */
    fun stop(task: BackgroundShellTask, force: Boolean) {
        change(task.id) { if (it.status == BackgroundShellStatus.RUNNING) it.copy(status = BackgroundShellStatus.STOPPED) else it }
        commands.remove(task.id)?.let { it.terminate(); if (force) it.process.destroyForcibly() else it.process.destroy() }
    }

    /** Stops every running task that [predicate] accepts. */
    fun killAll(predicate: (BackgroundShellTask) -> Boolean) =
        tasks.value.filter { it.status == BackgroundShellStatus.RUNNING && predicate(it) }.forEach { stop(it, true) }

    private fun change(id: String, change: (BackgroundShellTask) -> BackgroundShellTask) =
        _tasks.update { list -> list.map { if (it.id == id) change(it) else it } }
}
