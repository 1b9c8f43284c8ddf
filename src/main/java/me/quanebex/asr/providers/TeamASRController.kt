/*
 * Drives one microphone transcription session and reports it through a state flow. start runs the
 * permission, app-op, mute and busy checks in order; each failure sets Error status with a message
 * and returns before any flag changes. Only when all checks pass does it store the callback, set
 * the flags, switch to Listening and launch recordAudio on Dispatchers.IO with the controller
 * itself. stop and dispose reach that coroutine through the volatile recording and cancelled
 * flags, and dispose also cancels the job and the whole scope. The internal fields are shared with
 * extension functions in this package, such as upload.
 */
package me.quanebex.asr.providers

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.AudioRecord
import android.os.Process

import androidx.core.content.ContextCompat

import com.dousha.cat.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import me.quanebex.asr.ASRController
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.asr.ASRState
import me.quanebex.asr.ASRStatus

import okhttp3.OkHttpClient

/**
 * ASRController that uploads a WAV recording to
 * `{baseUrl}/asr/transcriptions` and reads the `text` field of the JSON reply.
 */
class TeamASRController(
    internal val context: Context,
    internal val httpClient: OkHttpClient,
    internal val provider: ASRProviderSetting.Team,
) : ASRController {

    /** An opened AudioRecord together with the sample rate and audio source it uses. */
    internal data class RecorderHandle(
        val record: AudioRecord,
        val sampleRate: Int,
        val source: Int,
    )

    /** Main-thread scope; the recording work itself is launched on Dispatchers.IO. */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Written from both the main thread and the IO coroutine; update retries its change
     * atomically, so concurrent copies don't lose each other's fields.
     */
    internal val _state = MutableStateFlow(ASRState())
    override val state: StateFlow<ASRState> = _state.asStateFlow()

    /**
     * Set by start before the coroutine is launched; upload invokes it with the final text only on
     * success.
     */
    internal var onTranscriptChange: ((String) -> Unit)? = null

    /**
     * Volatile because it is written on the main thread and read from the IO coroutine; start sets
     * it true, while stop and dispose set it false.
     */
    @Volatile
    internal var recording = false

    /**
     * Same visibility rule as recording; only dispose sets it true, and start clears it for a new
     * session.
     */
    @Volatile
    internal var cancelled = false

    private var job: Job? = null

    override fun start(onTranscriptChange: (String) -> Unit) {
        // A second start during a recording is ignored, so the existing job and callback stay in
        // place.
        if (state.value.isRecording) return

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            _state.update {
                it.copy(
                    status = ASRStatus.Error,
                    error = context.getString(R.string.dousha_asr_no_permission)
                )
            }
            return
        }

        // Refuse when the system blocks recording audio for this app.
        val privacyBlocked = runCatching {
            // runCatching with a false default means a missing service or a failing check lets
            // recording go ahead instead of blocking it.
            context.getSystemService(AppOpsManager::class.java)?.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_RECORD_AUDIO,
                Process.myUid(),
                context.packageName
            ) == AppOpsManager.MODE_ERRORED
        }.getOrDefault(false)
        if (privacyBlocked) {
            _state.update {
                it.copy(
                    status = ASRStatus.Error,
                    error = context.getString(R.string.dousha_asr_privacy_blocked)
                )
            }
            return
        }

        // Refuse when the microphone is muted or another recording is active.
        val audioManager = context.getSystemService(AudioManager::class.java)
        // Without the audio service, both the mute check and the busy check are skipped.
        if (audioManager != null) {
            if (audioManager.isMicrophoneMute) {
                _state.update {
                    it.copy(
                        status = ASRStatus.Error,
                        error = context.getString(R.string.dousha_asr_mic_muted)
                    )
                }
                return
            }
            // Any active recording configuration counts as busy; if the query throws, the
            // microphone is treated as free.
            val activeElsewhere = runCatching {
                audioManager.activeRecordingConfigurations.isNotEmpty()
            }.getOrDefault(false)
            if (activeElsewhere) {
                _state.update {
                    it.copy(
                        status = ASRStatus.Error,
                        error = context.getString(R.string.dousha_asr_mic_busy)
                    )
                }
                return
            }
        }

        this.onTranscriptChange = onTranscriptChange
        // Both flags are set before the launch, so the coroutine sees recording as true from its
        // first read.
        cancelled = false
        recording = true

        // Clears the text, error and segments left over from the previous session.
        _state.update {
            it.copy(
                status = ASRStatus.Listening,
                isRecording = true,
                text = "",
                error = null,
                segments = emptyList()
            )
        }

        job = scope.launch(Dispatchers.IO) {
            try {
                recordAudio(this@TeamASRController)
            } finally {
                // The session is over whichever way it ended, so the next start may begin another.
                _state.update { it.copy(isRecording = false) }
            }
        }
    }

    override fun stop() {
        if (!state.value.isRecording) return
        // Only clears the flag and reports Stopping; unlike dispose, it does not cancel the job.
        recording = false
        _state.update { it.copy(status = ASRStatus.Stopping) }
    }

    override fun dispose() {
        cancelled = true
        recording = false
        // The job is cancelled first and then the scope. The status returns to Idle with segments
        // cleared, but text and error are kept.
        job?.cancel()
        scope.cancel()
        _state.update {
            it.copy(
                status = ASRStatus.Idle,
                segments = emptyList()
            )
        }
    }
}
