/*
 * Holds a snapshot of consolidation state: queued turns, running flag and last run.
 */
package me.quanebex.rikkahub.data.ai

data class MemoryConsolidationStatus(
    val pendingTurns: Int = 0,
    val running: Boolean = false,
    val lastRun: MemoryConsolidationRun? = null,
)
