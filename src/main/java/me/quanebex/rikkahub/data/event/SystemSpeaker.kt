/*
 * Reads texts aloud with the device's text-to-speech engine (Android's TextToSpeech); a text asked
 * for before the engine is ready is read once it is.
 */
package me.quanebex.rikkahub.data.event

import android.content.Context
import android.speech.tts.TextToSpeech

class SystemSpeaker(context: Context) {
    private var ready = false
    private var waiting: String? = null
    private val engine = TextToSpeech(context.applicationContext) { status ->
        ready = status == TextToSpeech.SUCCESS
        waiting?.takeIf { ready }?.let(::speak)
        waiting = null
    }

    fun speak(text: String) {
        if (ready) engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak") else waiting = text
    }

    fun shutdown() = engine.shutdown()
}
