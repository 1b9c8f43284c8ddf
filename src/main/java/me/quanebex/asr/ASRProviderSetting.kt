/*
 * The settings of the speech-recognition services that the app can use, one class per service,
 * each with its own id and a display name. They are saved with the app's settings.
 */
package me.quanebex.asr

import kotlin.uuid.Uuid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A configured speech-recognition service. */
@Serializable
sealed class ASRProviderSetting {
    abstract val id: Uuid
    abstract val name: String

    /** Whether the service detects the end of speech itself (server VAD), which voice mode needs. */
    open val supportsServerVadVoiceMode: Boolean get() = false

    /** A copy of this setting, of the same kind, under another name. */
    abstract fun copyProvider(name: String = this.name): ASRProviderSetting

    /** The team gateway's transcription endpoint, `{baseUrl}/asr/transcriptions`. */
    @Serializable
    @SerialName("team")
    data class Team(
        val baseUrl: String,
        val apiKey: String,
        val model: String,
        /** The spoken language, sent to the gateway as given. */
        val language: String,
        override val id: Uuid = Uuid.random(),
        override val name: String = "Team",
    ) : ASRProviderSetting() {
        override fun copyProvider(name: String) = copy(name = name)
    }

    /** DeepSeek's tools endpoint, `{baseUrl}/v1/tools/asr`, fed long speech in segments. */
    @Serializable
    @SerialName("deepseek")
    data class DeepSeek(
        val baseUrl: String = "https://api.deepseek.com",
        val apiKey: String = "",
        /** The recording's sample rate in Hz. */
        val sampleRate: Int = 16000,
        /** A segment is sent after this many seconds; 0 or less sends by size alone. */
        val segmentDurationSec: Int = 0,
        val model: String = "",
        val prompt: String = "",
        override val id: Uuid = Uuid.random(),
        override val name: String = "DeepSeek",
    ) : ASRProviderSetting() {
        override fun copyProvider(name: String) = copy(name = name)
    }

    @Serializable
    @SerialName("openai_realtime")
    data class OpenAIRealtime(
        val apiKey: String = "",
        val baseUrl: String = "https://api.openai.com/v1/",
        val model: String = "gpt-4o-transcribe",
        val language: String = "",
        val prompt: String = "",
        val noiseReductionType: String = "",
        val vadType: String = "server_vad",
        val vadThreshold: String = "0.5",
        override val id: Uuid = Uuid.random(),
        override val name: String = "OpenAI Realtime",
    ) : ASRProviderSetting() {
        override val supportsServerVadVoiceMode: Boolean get() = vadType == "server_vad"

        override fun copyProvider(name: String) = copy(name = name)
    }

    @Serializable
    @SerialName("dashscope")
    data class DashScope(
        val apiKey: String = "",
        val baseUrl: String = "wss://dashscope.aliyuncs.com/api-ws/v1/realtime",
        val websocketUrl: String = "wss://dashscope.aliyuncs.com/api-ws/v1/realtime",
        val model: String = "qwen3-asr-flash-realtime",
        val language: String = "",
        val vadThreshold: Float = 0.5f,
        val silenceDurationMs: Int = 800,
        val prompt: String = "",
        override val id: Uuid = Uuid.random(),
        override val name: String = "DashScope",
    ) : ASRProviderSetting() {
        override val supportsServerVadVoiceMode: Boolean get() = true

        override fun copyProvider(name: String) = copy(name = name)
    }

    @Serializable
    @SerialName("volcengine")
    data class Volcengine(
        val appKey: String = "",
        val accessKey: String = "",
        val baseUrl: String = "wss://openspeech.bytedance.com/api/v3/sauc/bigmodel_async",
        val resourceId: String = "volc.seedasr.sauc.duration",
        val language: String = "",
        override val id: Uuid = Uuid.random(),
        override val name: String = "Volcengine",
    ) : ASRProviderSetting() {
        override fun copyProvider(name: String) = copy(name = name)
    }

    @Serializable
    @SerialName("mimo")
    data class MiMo(
        val apiKey: String = "",
        val baseUrl: String = "https://api.xiaomimimo.com/v1",
        val model: String = "mimo-v2.5",
        val language: String = "",
        val format: String = "wav",
        val prompt: String = "",
        override val id: Uuid = Uuid.random(),
        override val name: String = "MiMo",
    ) : ASRProviderSetting() {
        override fun copyProvider(name: String) = copy(name = name)
    }

    @Serializable
    @SerialName("step")
    data class Step(
        val apiKey: String = "",
        val baseUrl: String = "https://api.stepfun.com/v1",
        val model: String = "step-asr-1.1",
        val language: String = "",
        val prompt: String = "",
        val responseFormat: String = "json",
        val enableItn: Boolean = true,
        val enableTimestamp: Boolean = false,
        val audioFormat: String = "wav",
        override val id: Uuid = Uuid.random(),
        override val name: String = "Step",
    ) : ASRProviderSetting() {
        override fun copyProvider(name: String) = copy(name = name)
    }

    /** The device's own speech recognizer: nothing to configure. */
    @Serializable
    @SerialName("system")
    data class System(
        override val id: Uuid = Uuid.random(),
        override val name: String = "System",
    ) : ASRProviderSetting() {
        override fun copyProvider(name: String) = copy(name = name)
    }
}
