/*
 * Records a finished turn as pending memory work, then either consolidates at once or defers to
 * the timer. The hold passes to the timer only when it is deferred. Every other path, including
 * early returns and exceptions, releases it through closeHeld in the finally block.
 */
package me.quanebex.rikkahub.data.ai

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import me.quanebex.rikkahub.data.model.Conversation
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * 一轮对话结束后调用。达到轮数阈值时立即整理；否则重启计时器，并把 [hold] 交给计时器持有。
 * 其余情况下在返回前释放 [hold]。
 */
internal suspend fun MemoryConsolidationScheduler.onTurnFinished(
    conversation: Conversation,
    hold: AutoCloseable? = null
) {
    var handedOff = false
    try {
        // With no pending work it returns here, and finally still closes the hold.
        val pending = (worker as MemoryConsolidator).pendingOf(conversation) ?: return
        // A new turn clears any earlier failure for this memory before merging.
        synchronized(lock) { failed.remove(pending.memoryId) }
        mergePending(pending.memoryId, listOf(pending))
        if (!pending.automatic) return
        val memoryId = pending.memoryId
        // Six or more turns, for example 6, run now; 5 restarts the timer.
        if (pending.turns >= 6) {
            runAutomatically(memoryId)
        } else {
            restartTimer(memoryId, hold)
            // This is set only after restartTimer returns, so if it throws, the hold is closed.
            handedOff = true
        }
    } finally {
        if (!handedOff) closeHeld(hold)
    }
}

/**
 * 关闭 [hold]（若有）。不会关闭 ForkJoinPool 的公共池。
 */
private fun closeHeld(hold: Any?) {
    when (hold) {
        null -> Unit
        is AutoCloseable -> hold.close()
        is ExecutorService -> {
            if (hold === ForkJoinPool.commonPool()) return
            var terminated = hold.isTerminated
            if (terminated) return
            hold.shutdown()
            var interrupted = false
            while (!terminated) {
                try {
                    // Waits until termination. The first interrupt calls shutdownNow once, then
                    // waiting continues.
                    terminated = hold.awaitTermination(1, TimeUnit.DAYS)
                } catch (e: InterruptedException) {
                    if (!interrupted) {
                        hold.shutdownNow()
                        interrupted = true
                    }
                }
            }
            // Restores the interrupt flag that the catch swallowed.
            if (interrupted) Thread.currentThread().interrupt()
        }
        is TypedArray -> hold.recycle()
        is MediaMetadataRetriever -> hold.release()
        is MediaDrm -> hold.release()
        else -> throw IllegalArgumentException()
    }
}
