/*
 * The settings of the speech-recognition services that the app can use, one class per service.
 */
package me.quanebex.asr

/** A configured speech-recognition service. */
sealed class ASRProviderSetting {
    /** The team gateway's transcription endpoint, `{baseUrl}/asr/transcriptions`. */
    data class Team(
        val baseUrl: String,
        val apiKey: String,
        val model: String,
        /** The spoken language, sent to the gateway as given. */
        val language: String,
    ) : ASRProviderSetting()

    /** DeepSeek's tools endpoint, `{baseUrl}/v1/tools/asr`, fed long speech in segments. */
    data class DeepSeek(
        val baseUrl: String,
        val apiKey: String,
        /** The recording's sample rate in Hz. */
        val sampleRate: Int,
        /** A segment is sent after this many seconds; 0 or less sends by size alone. */
        val segmentDurationSec: Int,
    ) : ASRProviderSetting()
}
