/*
 * Dictation that records 16-bit mono PCM from the microphone and has each segment of it (every
 * thirty seconds of audio, and the rest when the user stops) transcribed by a provider as a WAV
 * file, appending the text to the session's transcript. The MiMo and Step controllers are its two
 * providers; each says how a segment is sent (transcribe) and flushes automatic segments through
 * its own wrapper (flushMiMo, flushStep), which only logs a failed segment.
 */
package me.quanebex.asr.providers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.quanebex.asr.ASRController
import me.quanebex.asr.ASRState
import me.quanebex.asr.ASRStatus
import me.quanebex.asr.pcm16ToWav
import me.quanebex.document.EpubParser
import okhttp3.OkHttpClient
import okhttp3.Request

abstract class SegmentASRController(private val context: Context, protected val httpClient: OkHttpClient) : ASRController {
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val _state = MutableStateFlow(ASRState())
    override val state: StateFlow<ASRState> = _state.asStateFlow()
    private val lock = Any()
    private var buffer = ByteArrayOutputStream()
    private val transcripts = mutableListOf<String>()
    private var recorderJob: Job? = null
    private var flushJob: Job? = null
    private var onText: ((String) -> Unit)? = null

    /** The text of one segment, [wav] a 16 kHz mono WAV file. */
    protected abstract fun transcribe(wav: ByteArray): String

    /** Flushes an automatic segment through the provider's wrapper. */
    protected abstract suspend fun flushAutomatically()

    override fun start(onTranscriptChange: (String) -> Unit) {
        if (_state.value.isRecording) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            _state.update { it.copy(status = ASRStatus.Error, error = "Microphone permission is required", isRecording = false) }
            return
        }
        onText = onTranscriptChange
        synchronized(lock) { buffer = ByteArrayOutputStream(); transcripts.clear() }
        _state.value = ASRState(status = ASRStatus.Listening, isRecording = true)
        recorderJob = scope.launch(Dispatchers.IO) {
            val chunkSize = maxOf(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200)
            val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, chunkSize * 2)
            try {
                recorder.startRecording()
                val chunk = ByteArray(chunkSize)
                while (isActive) {
                    val read = recorder.read(chunk, 0, chunk.size)
                    if (read < 0) error("AudioRecord read error: $read")
                    if (read == 0) continue
                    val amplitude = EpubParser.calculateRmsAmplitude(read, chunk)
                    _state.update { it.copy(amplitudes = EpubParser.appendAmplitude(amplitude, it.amplitudes)) }
                    val full = synchronized(lock) { buffer.write(chunk, 0, read); buffer.size() >= SEGMENT_BYTES }
                    if (full && flushJob?.isActive != true) flushJob = scope.launch(Dispatchers.IO) { flushAutomatically() }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                _state.update { it.copy(status = ASRStatus.Error, error = e.message ?: "Audio recording failed", isRecording = false) }
            } finally {
                runCatching { recorder.stop() }
                recorder.release()
            }
        }
    }

    override fun stop() {
        if (_state.value.status != ASRStatus.Listening) return
        val recorder = recorderJob
        recorder?.cancel()
        _state.update { it.copy(status = ASRStatus.Stopping) }
        scope.launch(Dispatchers.IO) {
            try {
                recorder?.join()
                flushJob?.join()
                flushSegment()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                _state.update { it.copy(error = e.message ?: "Transcription failed") }
            } finally {
                _state.update { it.copy(status = ASRStatus.Idle, isRecording = false) }
            }
        }
    }

    override fun dispose() {
        recorderJob?.cancel()
        flushJob?.cancel()
        scope.cancel()
    }

    /** Transcribes the audio recorded since the last segment, and adds its text to the transcript. */
    suspend fun flushSegment() {
        val pcm = synchronized(lock) {
            if (buffer.size() == 0) return
            buffer.toByteArray().also { buffer = ByteArrayOutputStream() }
        }
        val text = withContext(Dispatchers.IO) { transcribe(pcm16ToWav(SAMPLE_RATE, pcm)) }.trim()
        if (text.isEmpty()) return
        val merged = synchronized(lock) { transcripts += text; transcripts.joinToString(" ") }
        _state.update { it.copy(transcript = merged, error = null) }
        scope.launch { onText?.invoke(merged) }
    }

    /** Sends [request] and gives its body, failing with the status of an unsuccessful answer. */
    protected fun call(request: Request): String = httpClient.newCall(request).execute().use { response ->
        val body = response.body.string()
        if (!response.isSuccessful) error("ASR request failed: ${response.code} ${body.take(200)}")
        body
    }

    private companion object {
        const val SAMPLE_RATE = 16000

        /** Thirty seconds of 16 kHz 16-bit mono audio. */
        const val SEGMENT_BYTES = SAMPLE_RATE * 2 * 30
    }
}
