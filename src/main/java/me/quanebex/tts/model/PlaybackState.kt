/*
 * Where reading an answer aloud stands. The tree holds no text-to-speech engine (CustomTtsStateImpl),
 * so nothing plays and the state stays at rest.
 */
package me.quanebex.tts.model

data class PlaybackState(val isPlaying: Boolean = false)
