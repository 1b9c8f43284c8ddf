/*
 * Records 16-bit mono PCM from the microphone in a background loop, splits it into segments and
 * uploads each segment as a WAV file to the provider's `/v1/tools/asr` endpoint, appending the
 * recognized text to a running transcript. start() launches the recorder coroutine, which pushes
 * an amplitude per chunk into state and calls triggerFlush() once a size or time threshold is
 * reached. flushSegment() swaps out the shared buffer under bufferLock, uploads the audio, then
 * publishes the merged transcript through state and the callback. stop() sets Stopping, waits for
 * the recorder to exit, flushes the remaining audio and always ends on Idle, while dispose()
 * cancels everything and releases the recorder.
 */
package me.quanebex.asr.providers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.concurrent.CancellationException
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
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.asr.ASRState
import me.quanebex.asr.ASRStatus
import me.quanebex.asr.pcm16ToWav
import me.quanebex.document.EpubParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

private val WAV_MEDIA_TYPE = "audio/wav".toMediaType()
/**
 * 7 * 1024 * 1024 = 7,340,032 bytes. This caps the byte threshold that forces an automatic flush.
 */
private const val ASR_MAX_FILE_BYTES = 7 * 1024 * 1024

class DeepSeekASRController(
    private val context: Context,
    private val httpClient: OkHttpClient,
    private val provider: ASRProviderSetting.DeepSeek,
) : ASRController {
  /** Coroutine scope for audio recording and background work */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

  internal val _state = MutableStateFlow(ASRState())
  override val state: StateFlow<ASRState> = _state.asStateFlow()

  /** Guards every access to [currentBuffer] and [segmentStartElapsedMs] */
  private val bufferLock = Any()

  /** PCM accumulator for the current segment, guarded by [bufferLock]. */
  private var currentBuffer = ByteArrayOutputStream()

  /** Elapsed realtime at which the current segment started, guarded by [bufferLock]. */
  private var segmentStartElapsedMs: Long = 0L

  /** Ordered transcript segments; the list itself is synchronized */
  private val completedTranscripts = Collections.synchronizedList(mutableListOf<String>())

  /**
   * stop() joins this job before the final flush, so the last chunk read is included in the
   * upload.
   */
  private var recorderJob: Job? = null

  /**
   * Holds the most recent automatic flush. triggerFlush() checks it so that only one automatic
   * upload is in flight at a time.
   */
  private var flushJob: Job? = null

  /**
   * Kept outside the coroutine so dispose() can stop and release the recorder even while the loop
   * is still reading.
   */
  private var audioRecord: AudioRecord? = null

  /**
   * Replaced on every start(). It always receives the full merged transcript, never just the
   * newest segment.
   */
  private var onTranscriptChange: ((String) -> Unit)? = null

  override fun start(onTranscriptChange: (String) -> Unit) {
    // A second start() while recording is ignored, so two loops never write into the same buffer.
    if (_state.value.isRecording) {
      return
    }
    val granted = ContextCompat.checkSelfPermission(
      context,
      Manifest.permission.RECORD_AUDIO
    ) == PackageManager.PERMISSION_GRANTED
    if (!granted) {
      setError("Microphone permission is required")
      return
    }

    this.onTranscriptChange = onTranscriptChange

    // Reset under the lock because a flush from an earlier session may still be swapping these
    // fields.
    synchronized(bufferLock) {
      currentBuffer = ByteArrayOutputStream()
      segmentStartElapsedMs = SystemClock.elapsedRealtime()
    }
    // Clears earlier text, so the merged transcript starts fresh for each session.
    completedTranscripts.clear()
    flushJob = null
    // Recording and content flushing share the same LISTENING status; the controller doesn't
    // differentiate the two phases.
    _state.update { ASRState(status = ASRStatus.Listening, isRecording = true) }

    recorderJob?.cancel()
    recorderJob = scope.launch(Dispatchers.IO) {
      val sampleRate = provider.sampleRate
      val minWriteSizeFloor = 4096
      val minBufferSize = AudioRecord.getMinBufferSize(
        sampleRate,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT
      )
      // at least roughly 100ms per chunk
      val readChunkBytes = maxOf(minBufferSize, sampleRate / 10 * 2, minWriteSizeFloor)
      val recorder = AudioRecord(
        MediaRecorder.AudioSource.VOICE_COMMUNICATION,
        sampleRate,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT,
        readChunkBytes * 2, // leave room for double buffering
      )
      audioRecord = recorder
      try {
        recorder.startRecording()
        val chunk = ByteArray(readChunkBytes)
        // A zero or negative segment duration turns into 0, which disables the time-based flush
        // and leaves only the size threshold.
        val autoFlushIntervalMs = maxOf(provider.segmentDurationSec, 0).toLong() * 1000L
        // At 16000 Hz the threshold is 3,520,000 bytes, about 110 s of audio at 32,000 bytes per
        // second. At 48000 Hz it would be 10,560,000 bytes, so the 7 MiB cap applies instead.
        val autoFlushByteThreshold = minOf(
          provider.sampleRate * 220,
          ASR_MAX_FILE_BYTES,
        )
        while (isActive) {
          // A result of 0 matches no branch, so the loop simply reads again.
          val read = recorder.read(chunk, 0, chunk.size)
          when {
            read > 0 -> {
              val amplitude = EpubParser.calculateRmsAmplitude(read, chunk)
              _state.update {
                it.copy(
                  amplitudes = EpubParser.appendAmplitude(amplitude, it.amplitudes)
                )
              }
              // Writing and checking inside one lock means flushSegment() cannot swap the buffer
              // between the write and the size check, so no chunk is lost.
              val shouldFlush = synchronized(bufferLock) {
                currentBuffer.write(chunk, 0, read)
                val elapsedMs = SystemClock.elapsedRealtime() - segmentStartElapsedMs
                currentBuffer.size() >= autoFlushByteThreshold ||
                  (autoFlushIntervalMs > 0 && elapsedMs >= autoFlushIntervalMs)
              }
              if (shouldFlush) {
                // The upload runs in its own coroutine while this loop keeps reading. If a flush
                // is already running, the threshold stays met and the next chunk tries again.
                triggerFlush()
              }
            }

            read < 0 -> {
              throw IllegalStateException("AudioRecord read error: $read")
            }
          }
        }
      } catch (error: Exception) {
        // Cancellation from stop() or dispose() is passed on rather than reported as an Error
        // state.
        if (error is CancellationException) throw error
        Log.e(TAG, "Audio recording failed", error)
        setError(error.message ?: "Audio recording failed")
      } finally {
        // Each call is wrapped because stop() throws if recording never started, and release()
        // must still run.
        runCatching { recorder.stop() }
        runCatching { recorder.release() }
        // Clears the field only if it still refers to this loop's recorder, so a recorder from a
        // newer start() is left in place.
        if (audioRecord === recorder) {
          audioRecord = null
        }
      }
    }
  }

  override fun stop() {
    // Only a Listening session can be stopped. Calls in the Idle, Error or Stopping state do
    // nothing.
    if (_state.value.status != ASRStatus.Listening) {
      return
    }
    // The job is captured now, so the coroutine below waits for this exact recorder.
    val recorderJob = recorderJob
    // Cancelling ends the read loop after the chunk in hand, which is still written to the buffer.
    recorderJob?.cancel()
    _state.update { it.copy(status = ASRStatus.Stopping) }
    scope.launch(Dispatchers.IO) {
      awaitRecorderAndFlush(recorderJob)
    }
  }

  override fun dispose() {
    recorderJob?.cancel()
    flushJob?.cancel()
    recorderJob = null
    runCatching { audioRecord?.stop() }
    runCatching { audioRecord?.release() }
    audioRecord = null
    // Once the scope is cancelled, start() can no longer launch work on this instance.
    scope.cancel()
  }

  /** Kick off [flushSegment] if no flush is currently in flight. */
  private fun triggerFlush() {
    val inFlight = flushJob
    if (inFlight?.isActive == true) {
      return
    }
    flushJob = scope.launch(Dispatchers.IO) { flushDeepSeek(this@DeepSeekASRController) }
  }

  /** Wait for [recorderJob] to exit, then drain any pending PCM. Caller must invoke from IO. */
  private suspend fun awaitRecorderAndFlush(recorderJob: Job?) {
    try {
      // The final flush runs only after the loop exits, so it drains everything that was recorded.
      recorderJob?.join()
      flushJob?.join()
      flushSegment()
    } catch (error: CancellationException) {
      throw error
    } catch (error: Exception) {
      Log.e(TAG, "stop() failed", error)
      setError(error.message ?: "ASR stop failed")
    } finally {
      // Single exit point: the recording+flushing tail of stop() always lands on IDLE.
      _state.update { it.copy(status = ASRStatus.Idle, isRecording = false) }
    }
  }

  /**
   * Transcribe the pending PCM in [currentBuffer], then reset the buffer and restart the
   * segment timer.
   */
  suspend fun flushSegment() {
    val pcmBytes: ByteArray
    synchronized(bufferLock) {
      // An empty buffer returns without sending any request.
      if (currentBuffer.size() == 0) return
      pcmBytes = currentBuffer.toByteArray()
      currentBuffer = ByteArrayOutputStream()
      segmentStartElapsedMs = SystemClock.elapsedRealtime()
    }
    val wavBytes = pcm16ToWav(provider.sampleRate, pcmBytes)
    val multipart = MultipartBody.Builder()
      .setType(MultipartBody.FORM)
      .addFormDataPart(
        name = "file",
        filename = "speech.wav",
        body = wavBytes.toRequestBody(WAV_MEDIA_TYPE),
      )
      .build()

    val request = Request.Builder()
      .url(provider.baseUrl.trimEnd('/') + "/v1/tools/asr")
      .addHeader("Authorization", "Bearer ${provider.apiKey}")
      .post(multipart)
      .build()

    val text = withContext(Dispatchers.IO) { transcribe(request) }
    // Responses with no text are dropped, so silent segments leave the transcript and callback
    // unchanged.
    if (text.isNotEmpty()) {
      completedTranscripts += text
      // Segments "hello" and "world" merge to "hello world".
      val merged = synchronized(completedTranscripts) {
        completedTranscripts.filter { it.isNotBlank() }.joinToString(" ")
      }
      _state.update { it.copy(transcript = merged, error = null) }
      // The callback runs on the scope's main dispatcher, even though this function runs on IO.
      scope.launch { onTranscriptChange?.invoke(merged) }
    }
  }

  /** Send the request and return the recognized text. */
  private fun transcribe(request: Request): String {
    // `use` closes the response on both success and failure.
    httpClient.newCall(request).execute().use { response ->
      val body = response.body?.string().orEmpty()
      if (!response.isSuccessful) {
        throw IllegalStateException("ASR request failed: ${response.code}")
      }
      // A missing "text" field yields an empty string. A body that is not JSON throws
      // JSONException to the caller.
      return JSONObject(body).optString("text").trim()
    }
  }

  /**
   * Only status, error and isRecording are replaced, so the transcript and amplitudes stay visible
   * after a failure, and a failed session doesn't block the next start().
   */
  private fun setError(message: String) {
    _state.update {
      it.copy(
        status = ASRStatus.Error,
        error = message,
        isRecording = false,
      )
    }
  }

}
private const val TAG = "DeepSeekASR"
