/*
 * Decides for one work item either whether its run should be held back, or whether it may move
 * from enqueued to running, and returns a Boolean as Any?. The check path reads the wrapper's
 * in-memory workSpec, while the transition path re-reads the state through the DAO so it acts on
 * the stored value.
 */
package androidx.work.impl

import androidx.work.Logger
import androidx.work.WorkInfo

import java.util.concurrent.Callable

import kotlin.ranges.RangesKt
import kotlin.text.`StringsKt__IndentKt$$ExternalSyntheticLambda1`

// classId 0 reports whether the run should be skipped or delayed; any other classId moves ENQUEUED work to RUNNING
class WorkerWrapperCallable(
    val wrapper: WorkerWrapper,
    val classId: Byte
) : Callable<Any?> {

    override fun call(): Any? {
        when(classId.toInt()) {
            0 -> {
                val workSpec = wrapper.workSpec
                val workerClassName = workSpec.workerClassName
                var isDelayed: Boolean
                // Any state other than ENQUEUED returns true, the same answer as a run that must
                // wait.
                if (workSpec.state != WorkInfo.State.ENQUEUED) {
                    Logger.LogcatLogger.get()
                        .debug(WorkerWrapperKt.TAG, "$workerClassName is not in ENQUEUED state. Nothing more to do")
                    isDelayed = true
                } else {
                    isDelayed = false
                    // A one-off item that has never been attempted runs now. Periodic or retried
                    // items compare the clock with their next run time: next run at 10000 ms and
                    // now 9000 ms gives true.
                    if (!workSpec.isPeriodic && (workSpec.state != WorkInfo.State.ENQUEUED || workSpec.runAttemptCount <= 0)) {
                        isDelayed = false
                    } else if (System.currentTimeMillis() < workSpec.calculateNextRunTime()) {
                        Logger.LogcatLogger.get()
                            .debug(WorkerWrapperKt.TAG, "Delaying execution for $workerClassName because it is being executed before schedule.")
                        isDelayed = true
                    }
                }
                return isDelayed
            }
            else -> {
                val workSpecDao = wrapper.workSpecDao
                val workSpecId = wrapper.workSpecId
                // Only a stored state of ENQUEUED leads to the writes below. Any other state,
                // including one changed since workSpec was loaded, returns false and writes
                // nothing.
                val state = workSpecDao.getState(workSpecId)
                val state2 = WorkInfo.State.ENQUEUED
                var success = false
                if (state == state2) {
                    workSpecDao.setState(WorkInfo.State.RUNNING, workSpecId)
                    // blocking write on the DAO's database
                    (RangesKt.performBlocking(
                        workSpecDao.__db,
                        false,
                        true,
                        `StringsKt__IndentKt$$ExternalSyntheticLambda1`(workSpecId, 19.toByte())
                    ) as Number).toInt()
                    // -256: no stop reason recorded
                    workSpecDao.setStopReason(
                        -256,
                        workSpecId
                    )
                    // true means this call itself performed the RUNNING transition.
                    success = true
                    return success
                }
                return success
            }
        }
    }
}
