/*
 * Dictation into the chat input (the hook rememberCustomAsrState, ASR.kt, makes one per page): the
 * recognizer of the speech-recognition provider chosen in the settings, rebuilt whenever the
 * settings change, and what it reports, mirrored into idleState (idle while nothing records).
 * rebuild and dispose do what the R8 output's ASRKtLambda0 (kind 0) and ASRKtDisposeEffect (kind 0)
 * do with these fields (the state mirrored by FetchBody2's collectAsrState); start takes the audio
 * focus and dictates. Voice mode waits until a
 * dictation is done.
 */
package me.quanebex.rikkahub.ui.hooks

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.quanebex.ai.util.collectAsrState
import me.quanebex.ai.util.waitThenCheckAsr
import me.quanebex.asr.ASRController
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.asr.ASRState
import me.quanebex.asr.providers.DeepSeekASRController
import me.quanebex.asr.providers.TeamASRController
import me.quanebex.rikkahub.data.datastore.Settings
import okhttp3.OkHttpClient

interface CustomAsrState {
    val state: StateFlow<ASRState>
}

class CustomAsrStateImpl(val context: Context, val httpClient: OkHttpClient, val scope: CoroutineScope) : CustomAsrState {
    val idleState = MutableStateFlow(ASRState())
    override val state: StateFlow<ASRState> get() = idleState

    /** The provider chosen when the recognizer was last built (kept even when it gave none). */
    var provider: ASRProviderSetting? = null
    /** The recognizer; the input shows its dictation button while there is one. */
    var controller: ASRController? by mutableStateOf(null)

    /** The job that mirrors the recognizer's state into [idleState]. */
    var stateJob: Job? = null

    /** The job that swaps in the system recognizer when the chosen one fails to start. */
    var fallbackJob: Job? = null

    val audioManager: AudioManager = context.getSystemService(AudioManager::class.java)!!
    val audioFocusRequest: AudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE).build()

    /** A recognizer is there to dictate with. */
    val isAvailable: Boolean get() = controller != null

    /**
     * Builds the recognizer of the provider that [settings] choose, after the old one is stopped;
     * a provider that needs a key gives none while its key is blank.
     */
    fun rebuild(settings: Settings) {
        val provider = settings.asrProviders.firstOrNull { it.id == settings.selectedASRProviderId }
        stateJob?.cancel()
        fallbackJob?.cancel()
        controller?.dispose()
        this.provider = provider
        val controller = when (provider) {
            is ASRProviderSetting.DeepSeek -> provider.takeIf { it.apiKey.isNotBlank() }?.let { DeepSeekASRController(context, httpClient, it) }
            is ASRProviderSetting.Team -> TeamASRController(context, httpClient, provider)
            else -> null
        }
        this.controller = controller
        if (controller == null) {
            idleState.value = ASRState()
        } else {
            stateJob = scope.launch { collectAsrState(controller, this@CustomAsrStateImpl) }
        }
    }

    /**
     * Dictates: the recognized text goes to [onText]. Should the recognizer be failing two seconds
     * later, the system recognizer takes over (waitThenCheckAsr).
     */
    fun start(onText: (String) -> Unit) {
        val controller = controller ?: return
        audioManager.requestAudioFocus(audioFocusRequest)
        controller.start(onText)
        fallbackJob?.cancel()
        fallbackJob = scope.launch { waitThenCheckAsr(this@CustomAsrStateImpl, onText) }
    }

    /** Ends the dictation; what was heard is still recognized. */
    fun stop() {
        controller?.stop()
        audioManager.abandonAudioFocusRequest(audioFocusRequest)
    }

    /** Stops everything when the page leaves. */
    fun dispose() {
        stateJob?.cancel()
        fallbackJob?.cancel()
        controller?.dispose()
        controller = null
        idleState.value = ASRState()
        audioManager.abandonAudioFocusRequest(audioFocusRequest)
    }
}
