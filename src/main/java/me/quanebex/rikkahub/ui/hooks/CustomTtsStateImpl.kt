/*
 * Reading answers aloud: the text-to-speech state and its controller. The tree holds no
 * text-to-speech engine for the configured providers, so the controller is not available (voice
 * mode then answers in text only) and has nothing to stop.
 */
package me.quanebex.rikkahub.ui.hooks

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CustomTtsStateImpl {
    val controller = TtsController()
}

class TtsController {
    val isAvailable: StateFlow<Boolean> = MutableStateFlow(false)

    /** Reads [text] aloud; with no engine there is none to read it. */
    suspend fun speak(text: String): Unit = error("No text-to-speech engine is available")

    /** Stops reading; nothing reads without an engine. */
    fun stop() = Unit
}
