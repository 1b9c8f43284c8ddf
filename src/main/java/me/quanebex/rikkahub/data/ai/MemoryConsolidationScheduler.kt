/*
 * When memory consolidation runs: the turns of each memory wait here (onTurnFinished adds them),
 * and a memory is consolidated at once when a turn brings six, else when its timer runs out after
 * the last turn. Each memory's status (waiting turns, running, last run) is observable.
 */
package me.quanebex.rikkahub.data.ai

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.quanebex.ai.util.runConsolidation

class MemoryConsolidationScheduler(val worker: MemoryConsolidator, private val scope: CoroutineScope) {
    val lock = Any()

    /** The memories whose last consolidation failed. */
    val failed = mutableSetOf<String>()

    private val pending = mutableMapOf<String, List<MemoryConsolidator.Pending>>()
    private val timers = mutableMapOf<String, Job>()
    private val _status = MutableStateFlow<Map<String, MemoryConsolidationStatus>>(emptyMap())

    /** Each memory's consolidation status. */
    val status: StateFlow<Map<String, MemoryConsolidationStatus>> = _status

    /** Adds [items] to what waits for [memoryId]; a conversation's newer pending replaces its older. */
    fun mergePending(memoryId: String, items: List<MemoryConsolidator.Pending>) {
        val merged = synchronized(lock) {
            val ids = items.map { it.conversation.id }.toSet()
            (pending[memoryId].orEmpty().filter { it.conversation.id !in ids } + items).also { pending[memoryId] = it }
        }
        setStatus(memoryId) { it.copy(pendingTurns = merged.sumOf(MemoryConsolidator.Pending::turns)) }
    }

    /** Consolidates what waits for [memoryId] now. */
    suspend fun runAutomatically(memoryId: String) {
        val items = synchronized(lock) {
            timers.remove(memoryId)?.cancel()
            pending.remove(memoryId)
        } ?: return
        setStatus(memoryId) { it.copy(running = true) }
        val run = try {
            worker.consolidate(memoryId, items)
        } catch (e: Exception) {
            synchronized(lock) { failed += memoryId }
            MemoryConsolidationRun(System.currentTimeMillis(), 0, e.message ?: e.toString())
        }
        setStatus(memoryId) { MemoryConsolidationStatus(pendingTurns = 0, running = false, lastRun = run) }
    }

    /** Consolidates [memoryId] once [IDLE_DELAY] passes without another turn; [hold] is closed when the timer ends. */
    fun restartTimer(memoryId: String, hold: AutoCloseable?) {
        synchronized(lock) {
            timers.remove(memoryId)?.cancel()
            timers[memoryId] = scope.launch {
                try {
                    delay(IDLE_DELAY)
                    // The timer leaves the map first, so runAutomatically doesn't cancel the job it runs in.
                    synchronized(lock) { if (timers[memoryId] === coroutineContext[Job]) timers.remove(memoryId) }
                    runConsolidation(this@MemoryConsolidationScheduler, memoryId)
                } finally {
                    hold?.close()
                }
            }
        }
    }

    private fun setStatus(memoryId: String, change: (MemoryConsolidationStatus) -> MemoryConsolidationStatus) =
        _status.update { it + (memoryId to change(it[memoryId] ?: MemoryConsolidationStatus())) }

    private companion object {
        /** Milliseconds after the last turn before a memory is consolidated. */
        const val IDLE_DELAY = 10 * 60 * 1000L
    }
}
