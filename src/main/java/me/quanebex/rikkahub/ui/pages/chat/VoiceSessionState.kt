/*
 * Immutable voice session snapshot; its defaults describe an idle, inactive session.
 */
package me.quanebex.rikkahub.ui.pages.chat

data class VoiceSessionState(
    val phase: VoicePhase = VoicePhase.Off,
    val transcript: String = "",
    val error: String? = null,
    val pendingReplies: Int = 0,
)
