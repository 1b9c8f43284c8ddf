/*
 * Runs the worker inside workerJob and turns every outcome, including exceptions, into a
 * Resolution. A database transaction then handles that resolution and sets a shared flag, which
 * becomes the return value.
 */
package androidx.work.impl

import androidx.work.Logger
import androidx.work.`Worker$$ExternalSyntheticLambda0`
import androidx.work.`WorkerKt$$ExternalSyntheticLambda2`

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.withContext

suspend fun WorkerWrapper.launchWork(): Boolean {
    var resolution: WorkerWrapper.Resolution
    resolution = try {
        withContext(workerJob) {
            runWorker()
        } as WorkerWrapper.Resolution

    } catch (e: WorkerStoppedException) {
        WorkerWrapper.Resolution.Stopped(e.reason)
    } catch (e: CancellationException) {
        WorkerWrapper.Resolution.Failed()
    } catch (e: Throwable) {
        Logger.LogcatLogger.get()
            .error(WorkerWrapperKt.TAG, "Unexpected error in WorkerWrapper", e)
        val failure = false
        WorkerWrapper.Resolution.WorkerWrapperFailure(failure
        )

    }


    val rescheduleResult = Ref.BooleanRef()
    // the resolution is handled inside a database transaction; its outcome is read back from rescheduleResult
    workDatabase.runInTransaction(
        `Worker$$ExternalSyntheticLambda0`(
            `WorkerKt$$ExternalSyntheticLambda2`(resolution, rescheduleResult, this, 18.toByte()),
            24.toByte()
        )
    )

    // Stays false unless the transaction's lambda sets it.
    return rescheduleResult.element
}
