/*
 * Dictation through the device's own speech recognizer (Android's SpeechRecognizer): partial
 * results show as the text while the user speaks, the final result ends the utterance. The chat
 * input swaps it in when the chosen recognizer fails (waitThenCheckAsr).
 */
package me.quanebex.asr.providers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import me.quanebex.asr.ASRController
import me.quanebex.asr.ASRState
import me.quanebex.asr.ASRStatus

class SystemASRController(private val context: Context) : ASRController {
    private val _state = MutableStateFlow(ASRState())
    override val state: StateFlow<ASRState> = _state.asStateFlow()
    private var recognizer: SpeechRecognizer? = null

    override fun start(onTranscriptChange: (String) -> Unit) {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            _state.update { it.copy(status = ASRStatus.Error, error = "No speech recognizer on this device", isRecording = false) }
            return
        }
        val recognizer = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also { recognizer = it }
        recognizer.setRecognitionListener(Listener(onTranscriptChange))
        _state.value = ASRState(status = ASRStatus.Listening, isRecording = true)
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true),
        )
    }

    override fun stop() {
        if (_state.value.status != ASRStatus.Listening) return
        _state.update { it.copy(status = ASRStatus.Stopping) }
        recognizer?.stopListening()
    }

    override fun dispose() {
        recognizer?.destroy()
        recognizer = null
        _state.update { it.copy(status = ASRStatus.Idle, isRecording = false) }
    }

    private inner class Listener(private val onText: (String) -> Unit) : RecognitionListener {
        private fun text(results: Bundle?) = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()

        override fun onPartialResults(partialResults: Bundle?) {
            val text = text(partialResults).ifEmpty { return }
            _state.update { it.copy(text = text) }
            onText(text)
        }

        override fun onResults(results: Bundle?) {
            val text = text(results)
            _state.update { it.copy(status = ASRStatus.Idle, isRecording = false, text = text) }
            if (text.isNotEmpty()) onText(text)
        }

        override fun onError(error: Int) =
            _state.update { it.copy(status = ASRStatus.Error, isRecording = false, error = "Speech recognition failed ($error)") }

        override fun onReadyForSpeech(params: Bundle?) = Unit
        override fun onBeginningOfSpeech() = Unit
        override fun onRmsChanged(rmsdB: Float) = Unit
        override fun onBufferReceived(buffer: ByteArray?) = Unit
        override fun onEndOfSpeech() = Unit
        override fun onEvent(eventType: Int, params: Bundle?) = Unit
    }
}
