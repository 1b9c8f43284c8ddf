/*
 * What a speech recognizer reports while it runs: its status, the recognized text, an error
 * message, and the recent input levels for a level meter.
 */
package me.quanebex.asr

/** The phases of a recognition session. */
enum class ASRStatus {
    /** Not listening; a finished session's text stays readable. */
    Idle,

    /** The microphone is open and audio is being captured. */
    Listening,

    /** Capture has ended and the last audio is being recognized. */
    Stopping,

    /** The session failed; [ASRState.error] says why. */
    Error,
}

/** One snapshot of a recognizer's state. */
data class ASRState(
    val status: ASRStatus = ASRStatus.Idle,
    /** True from start until the session's last result is in. */
    val isRecording: Boolean = false,
    /** The text of a single utterance, once it is recognized. */
    val text: String = "",
    /** The merged text of all segments recognized so far in this session. */
    val transcript: String = "",
    val error: String? = null,
    /**
     * Pieces of the utterance in progress, emptied when a session starts and when its text is in.
     */
    val segments: List<String> = emptyList(),
    /** Recent input levels, each between 0 and 1, oldest first. */
    val amplitudes: List<Float> = emptyList(),
    /** The voice turn in progress, as a recognizer that detects the end of speech reports it. */
    val voiceTurn: VoiceTurn = VoiceTurn(),
)

/** One turn of speech: its item while it runs, and its final text once it is complete. */
data class VoiceTurn(val itemId: String? = null, val isComplete: Boolean = false, val finalText: String? = null)
