/*
 * Wraps raw microphone audio in a WAV container, so that a recognition service can read it as a
 * file.
 */
package me.quanebex.asr

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Returns [pcm] (16-bit little-endian mono samples at [sampleRate] Hz) behind the 44-byte header
 * of a PCM WAV file.
 */
fun pcm16ToWav(sampleRate: Int, pcm: ByteArray): ByteArray {
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
        .put("fmt ".toByteArray()).putInt(16)
        .putShort(1) // PCM
        .putShort(1) // mono
        .putInt(sampleRate)
        .putInt(sampleRate * 2) // bytes per second
        .putShort(2) // bytes per frame
        .putShort(16) // bits per sample
        .put("data".toByteArray()).putInt(pcm.size)
    return header.array() + pcm
}
