/*
 * Rejects a pending JS promise with a Kotlin throwable while holding the engine's jsMutex, then
 * frees the promise's resolve and reject handles. The released flag is shared with the code that
 * holds the same handles, so the handles are freed only once.
 */
package com.dokar.quickjs

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

class QuickJsInvokeAsyncJob(
    private val owner: QuickJs,
    private val released: AtomicBoolean,
    private val asyncJob: Job,
    private val session: QuickJs.EvaluationSession,
    private val resolveHandle: Long,
    private val rejectHandle: Long,
    private val e: Throwable
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.jsMutex.withLock {
            // When the engine is closed or the handles were already released, it returns without
            // calling or releasing anything.
            if (owner.isClosed || released.get()) {
                return@withLock
            }
            try {
                // An inactive job or a pending interrupt skips the reject call, but the finally
                // block below still releases the handles.
                if (!asyncJob.isActive || owner.pollInterrupt()) {
                    return@withLock
                }
                val lastSession = owner.currentEvaluationSession
                // The session is swapped in only for this call, and the previous one is restored
                // even if invokeJsFunction throws.
                owner.currentEvaluationSession = session
                try {
                    owner.invokeJsFunction(
                        owner.context,
                        owner.globals,
                        rejectHandle,
                        arrayOf(e)
                    )
                } finally {
                    owner.currentEvaluationSession = lastSession
                }
            } finally {
                // The atomic boolean ensures the handles will only be released once.
                if (released.compareAndSet(false, true)) {
                    // Both handles are freed in a single call.
                    owner.releaseJsFunctionByHandles(owner.context, owner.globals, resolveHandle, rejectHandle)
                }
            }
        }
    }
}
