/*
 * Input-level helpers that the microphone recorders call on every chunk they read: the loudness of
 * a chunk, and the short history of levels that the recognizer state carries for a level meter.
 */
package me.quanebex.document

import kotlin.math.sqrt

/** Holds the level helpers under the name the recorders call them by. */
object EpubParser {
    /** How many recent levels [appendAmplitude] keeps. */
    private const val MAX_AMPLITUDES = 50

    /**
     * Returns the root mean square of the 16-bit little-endian samples in the first [read] bytes of
     * [buffer], scaled so that full scale is 1.
     */
    fun calculateRmsAmplitude(read: Int, buffer: ByteArray): Float {
        val samples = read / 2
        if (samples == 0) return 0f
        var sum = 0.0
        for (i in 0 until samples) {
            val sample = (buffer[2 * i].toInt() and 0xFF) or (buffer[2 * i + 1].toInt() shl 8)
            sum += sample.toDouble() * sample
        }
        return (sqrt(sum / samples) / 32768.0).toFloat()
    }

    /** Returns [amplitudes] with [amplitude] appended, keeping only the newest levels. */
    fun appendAmplitude(amplitude: Float, amplitudes: List<Float>): List<Float> =
        (amplitudes + amplitude).takeLast(MAX_AMPLITUDES)
}
