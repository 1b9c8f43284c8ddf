/*
 * The contract of a speech recognizer: the caller starts it with a callback for the recognized
 * text, stops it to finish the utterance, disposes it when done, and watches its state in between.
 */
package me.quanebex.asr

import kotlinx.coroutines.flow.StateFlow

/** A speech recognizer that the app starts and stops on the user's behalf. */
interface ASRController {
    /** The recognizer's current status, texts, error and input levels. */
    val state: StateFlow<ASRState>

    /** Starts listening; [onTranscriptChange] receives the recognized text as it becomes known. */
    fun start(onTranscriptChange: (String) -> Unit)

    /** Ends listening; what was heard so far is still recognized. */
    fun stop()

    /** Ends every piece of work, after which the controller is not started again. */
    fun dispose()

    /** Stops taking audio while the last turn is recognized; a recognizer without turns has nothing to pause. */
    fun pauseCapture() {}
}
