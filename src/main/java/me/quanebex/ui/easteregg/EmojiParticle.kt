package me.quanebex.ui.easteregg

import androidx.compose.ui.geometry.Offset

// Small particle state.
data class EmojiParticle(
    val id: Long,
    val emoji: String,
    val position: Offset,
    val previousPosition: Offset,
    val ageSeconds: Float,
)
