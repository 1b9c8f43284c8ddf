/*
 * Runs a QuickJs bytecode evaluation, closes camera devices and capture sessions inside named
 * trace sections, passes Ktor call failures to EpubParser.logFailure, and removes a conversation's
 * full-text index rows. The functions share no state. Each camera helper ends its trace section in
 * a finally block, so the section is closed even when the close call throws.
 */
package com.dokar.quickjs

import android.hardware.camera2.CameraDevice
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import androidx.camera.camera2.pipe.compat.CaptureSessionState
import androidx.camera.camera2.pipe.compat.CaptureSessionState.ConfiguredCameraCaptureSession
import androidx.media3.common.util.GlProgram
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.PipelineCall
import io.ktor.util.cio.ChannelIOException
import io.ktor.util.pipeline.PipelineContext
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import me.quanebex.document.EpubParser
import me.quanebex.rikkahub.data.db.fts.MessageFtsManager

internal class QuickJsEvaluateInternal2 {

    /**
     * Uses the instance's own context and globals, so the bytecode runs in that instance's global
     * scope.
     */
    suspend fun evaluateBytecode(js: QuickJs, bytecode: ByteArray): Long {
        return js.evaluateBytecode(
            js.context,
            js.globals,
            bytecode
        )
    }
}

fun closeCameraDevice(
    device: CameraDevice?,
    closed: Ref.BooleanRef
) {
    val unit = DurationUnit.MILLISECONDS
    // A null device skips closing and logging, but closed is still set to true below.
    if (device != null) {
        Log.i("CXCP", "Closing Camera ${device.id}")

        val traceName = "CXCP#CameraDevice-${device.id}#close"
        val start = SystemClock.elapsedRealtimeNanos()
        try {
            Trace.beginSection(traceName)
            try {
                device.close()
            } catch (e: NullPointerException) {
                Log.w("CXCP", "NPE encountered during CameraDevice.close()", e)
            }
        } finally {
            Trace.endSection()
            val finish = SystemClock.elapsedRealtimeNanos()
            // Elapsed time is measured in nanoseconds and reported in milliseconds
            val durationMs = (finish - start).toDuration(DurationUnit.NANOSECONDS).toDouble(unit)

            // For example, 1,234,567 ns elapsed gives 1.234567, which prints as 1.235 ms. A null
            // locale means no localization.
            val durationFormatted = String.format(null, "%.3f ms", durationMs)
            Log.i("CXCP", "$traceName - $durationFormatted")
        }
    }
    closed.element = true
}

fun closeCaptureSession(
    state: CaptureSessionState,
    session: ConfiguredCameraCaptureSession
) {
    val traceLabel = "$state CameraCaptureSessionWrapper#close"

    try {
        Trace.beginSection(traceLabel)

        Log.d("CXCP", "Closing capture session for $state")
        session.session.close()
    } finally {
        Trace.endSection()
    }
}

fun stopCaptureSession(
    state: CaptureSessionState,
    session: GlProgram
) {
    val stopLabel = "$state stopRepeating"
    try {
        Trace.beginSection(stopLabel)
        session.stopRepeating()
    } finally {
        Trace.endSection()
    }

    // This runs only after stopRepeating returns; if stopRepeating throws, abortCaptures is
    // skipped.
    val abortLabel = "$state abortCaptures"
    try {
        Trace.beginSection(abortLabel)
        session.abortCaptures()
    } finally {
        Trace.endSection()
    }
}

fun PipelineContext<*, *>.logPipelineFailure(failure: ChannelIOException) {
    // Throws ClassCastException if the pipeline context is not a PipelineCall.
    val pipelineCall = context as PipelineCall
    EpubParser.logFailure(
        pipelineCall.application.environment,
        pipelineCall,
        failure,
    )
}

fun ApplicationCall.logCallFailure(failure: Throwable) {
    EpubParser.logFailure(
        application.environment,
        this,
        failure,
    )
}

fun MessageFtsManager.deleteConversationFts(conversationId: String) {
    // Index rows must go first because the subquery reads the mapping rows that the second
    // statement deletes.
    db.execSQL(
        "DELETE FROM message_fts WHERE rowid IN (SELECT fts_rowid FROM message_fts_rowid WHERE conversation_id = ?)",
        arrayOf(conversationId)
    )
    db.execSQL(
        "DELETE FROM message_fts_rowid WHERE conversation_id = ?",
        arrayOf(conversationId)
    )
}
