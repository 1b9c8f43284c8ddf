/*
 * The recording bodies that the two microphone controllers launch. recordAudio runs one team
 * dictation in a fixed order: openRecorder must return a started AudioRecord, the read loop fills a
 * PCM buffer until silence, and only after the recorder is released is the audio wrapped and
 * uploaded; it shares the TeamASRController's recording and cancelled flags and its _state flow.
 * flushDeepSeek wraps an automatic DeepSeek segment flush so that a failed upload lands in the
 * controller's state instead of escaping its scope.
 */
package me.quanebex.asr.providers

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Log

import com.dousha.cat.R

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout

import me.quanebex.asr.ASRStatus
import me.quanebex.asr.pcm16ToWav
import me.quanebex.asr.providers.TeamASRController.RecorderHandle
import me.quanebex.document.EpubParser

/**
 * Unlike flushMiMo and flushStep, this one writes the failure into controller state, using the
 * exception message or a fixed fallback text when the message is null.
 */
suspend fun flushDeepSeek(controller: DeepSeekASRController) {
    try {
        controller.flushSegment()
    } catch (e: Throwable) {
        Log.e("DeepSeekASR", "Segment flush failed", e)
        controller._state.update {
            it.copy(
                error = e.message ?: "DeepSeek ASR request failed"
            )
        }
    }
}

// Tries every source/sample-rate combination twice and returns the first recorder that starts.
private fun openRecorder(): RecorderHandle? {
    val sources = intArrayOf(
        MediaRecorder.AudioSource.VOICE_RECOGNITION,
        MediaRecorder.AudioSource.MIC,
        MediaRecorder.AudioSource.DEFAULT,
        MediaRecorder.AudioSource.VOICE_COMMUNICATION
    )
    // Sources form the outer loop, so all three rates are tried with VOICE_RECOGNITION before MIC
    // is tried, and 16000 is preferred for each source.
    val sampleRates = intArrayOf(16000, 44100, 48000)
    for (attempt in 0 until 2) {
        for (source in sources) {
            for (rate in sampleRates) {
                val minBufferSize = AudioRecord.getMinBufferSize(
                    rate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
                )
                // getMinBufferSize returns a zero or negative code for an unsupported combination,
                // which is skipped.
                if (minBufferSize <= 0) continue
                // A constructor exception also counts as an unsupported combination. The buffer is
                // twice the minimum but at least 8192 bytes: a minimum of 1280 gives 8192, and a
                // minimum of 6000 gives 12000.
                val record = runCatching {
                    AudioRecord(
                        source,
                        rate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        maxOf(minBufferSize * 2, 8192)
                    )
                }.getOrNull() ?: continue
                // A recorder that did not initialize is released before the next combination is
                // tried.
                if (record.state != AudioRecord.STATE_INITIALIZED) {
                    record.release()
                    continue
                }
                val started = runCatching { record.startRecording() }
                if (started.isSuccess) {
                    // The handle records the rate that was actually opened, and the WAV header is
                    // later built from that rate.
                    return RecorderHandle(record, rate, source)
                }
                Log.w(
                    "TeamASR",
                    "startRecording failed source=$source rate=$rate attempt=$attempt",
                    started.exceptionOrNull()
                )
                record.release()
            }
        }
        // The 150 ms pause blocks the calling thread and comes only between the two passes.
        if (attempt == 0) {
            Thread.sleep(150L)
        }
    }
    // null means all 24 attempts (2 passes × 4 sources × 3 rates) failed.
    return null
}

// Records until silence, cancellation or the 60s limit, then uploads the WAV with a 30s timeout.
suspend fun recordAudio(controller: TeamASRController) {
    val handle = openRecorder()
    // With no recorder, the recording flag is cleared, amplitudes are emptied and the state
    // becomes Error with the init-detail text, so nothing is uploaded.
    if (handle == null) {
        controller.recording = false
        Log.e("TeamASR", "No usable AudioRecord source/rate on this device")
        controller._state.update {
            it.copy(
                status = ASRStatus.Error,
                error = controller.context.getString(R.string.dousha_asr_init_detail),
                amplitudes = emptyList()
            )
        }
        return
    }
    val record = handle.record
    val sampleRate = handle.sampleRate
    Log.i("TeamASR", "Recording source=${handle.source} rate=$sampleRate")
    // The read chunk size is at least 4096 bytes and does not depend on the buffer size given to
    // the AudioRecord constructor.
    val bufferSize = maxOf(
        AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT),
        4096
    )
    val pcm = ByteArrayOutputStream()
    val buffer = ByteArray(bufferSize)
    // elapsedRealtime is monotonic, so changes to the wall clock do not affect the 60 s, 8 s and
    // 1.5 s limits.
    val startedAt = SystemClock.elapsedRealtime()
    // lastVoiceAt only has meaning once heardSpeech is true.
    var lastVoiceAt = 0L
    var heardSpeech = false
    try {
        // The loop ends when another caller clears controller.recording, when the scope is
        // cancelled, or after 60 s.
        while (controller.recording && controller.scope.isActive &&
            SystemClock.elapsedRealtime() - startedAt < 60_000L
        ) {
            val read = record.read(buffer, 0, bufferSize)
            // A zero read or any other negative code is retried. Only dead-object and
            // invalid-operation codes abort, through the catch below.
            if (read <= 0) {
                if (read == AudioRecord.ERROR_DEAD_OBJECT || read == AudioRecord.ERROR_INVALID_OPERATION) {
                    throw IllegalStateException("AudioRecord.read failed: $read")
                }
                continue
            }
            pcm.write(buffer, 0, read)
            val amplitude = EpubParser.calculateRmsAmplitude(read, buffer)
            val now = SystemClock.elapsedRealtime()
            // A chunk counts as speech when the value from calculateRmsAmplitude exceeds 0.04.
            if (amplitude > 0.04f) {
                lastVoiceAt = now
                heardSpeech = true
            }
            // Every chunk's amplitude is passed to appendAmplitude, whether or not it counted as
            // speech.
            controller._state.update {
                it.copy(amplitudes = EpubParser.appendAmplitude(amplitude, it.amplitudes))
            }
            // Once speech has been heard, 1.5 s without voice ends recording. With the last voice
            // at 5,000 ms and a chunk at 6,600 ms, the gap is 1,600 > 1,500, so the loop stops.
            if (heardSpeech && now - lastVoiceAt > 1500L) {
                controller.recording = false
                break
            }
            // If nothing passes the threshold within 8 s, recording stops and the no-speech error
            // below follows.
            if (!heardSpeech && now - startedAt > 8000L) {
                controller.recording = false
                break
            }
        }
    } catch (e: Throwable) {
        // After the catch, execution continues past finally. If speech was already heard, the
        // captured audio still goes on to upload, and the status moves from Error to Stopping.
        Log.e("TeamASR", "Recording failed", e)
        controller.recording = false
        controller._state.update {
            it.copy(
                status = ASRStatus.Error,
                error = e.message?.takeIf { message -> message.isNotBlank() }
                    ?: controller.context.getString(R.string.dousha_asr_record_failed)
            )
        }
    } finally {
        // stop is wrapped so that a failing stop cannot skip release, and release runs on every
        // exit from the try.
        runCatching {
            if (record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop()
            }
        }
        record.release()
    }
    // Cancellation wins over every other outcome: the state returns to Idle and the captured PCM
    // is discarded without upload.
    if (controller.cancelled) {
        controller._state.update {
            it.copy(status = ASRStatus.Idle, amplitudes = emptyList())
        }
        return
    }
    // This also clears the flag when the loop ended because of the scope or the 60 s limit.
    controller.recording = false
    if (!heardSpeech) {
        controller._state.update {
            it.copy(
                status = ASRStatus.Error,
                error = controller.context.getString(R.string.dousha_asr_no_speech),
                amplitudes = emptyList()
            )
        }
        return
    }
    // The header uses the sample rate that openRecorder actually obtained, not a fixed rate.
    val wav = pcm16ToWav(sampleRate, pcm.toByteArray())
    // 44 bytes is the bare WAV header
    if (wav.size <= 44) {
        // Unlike the no-speech case, the status here is Idle even though an error text is set.
        controller._state.update {
            it.copy(
                status = ASRStatus.Idle,
                error = controller.context.getString(R.string.dousha_asr_no_audio),
                amplitudes = emptyList()
            )
        }
        return
    }
    // Stopping is shown while the upload runs. This function sets no success status, so any later
    // state comes from upload.
    controller._state.update { it.copy(status = ASRStatus.Stopping) }
    // Any failure, not only the 30 s TimeoutCancellationException, is reported with the timeout
    // text.
    runCatching {
        withTimeout(30_000L) {
            controller.upload(wav)
        }
    }.onFailure {
        controller._state.update {
            it.copy(
                status = ASRStatus.Error,
                error = controller.context.getString(R.string.dousha_asr_timeout)
            )
        }
    }
}
