/*
 * The settings of the text-to-speech services that the app can use, one class per service, saved
 * with the app's settings. The forms change one field at a time through each class's copy$default,
 * the form R8 left their calls in: a set bit in the mask keeps that field (by position) from the
 * setting, a clear bit takes the value passed for it.
 */
package me.quanebex.tts.provider

import kotlin.uuid.Uuid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A configured text-to-speech service. */
@Serializable
sealed class TTSProviderSetting {
    abstract val id: Uuid
    abstract val name: String

    @Serializable
    @SerialName("fishaudio")
    data class FishAudio(
        override val id: Uuid = Uuid.random(),
        override val name: String = "Fish Audio",
        val apiKey: String = "",
        val baseUrl: String = "https://api.fish.audio",
        val referenceId: String? = null,
        val model: String = "s1",
        /** 0 to 1. */
        val temperature: Float = 0.7f,
        /** 0.5 to 2. */
        val speed: Float = 1.0f,
        val format: String? = "mp3",
        val volume: Float = 0.0f,
        val sampleRate: Int = 44100,
        val normalize: Boolean = true,
        val latency: String? = "normal",
    ) : TTSProviderSetting() {
        companion object {
            fun `copy$default`(
                setting: FishAudio, id: Uuid?, name: String?, apiKey: String?, baseUrl: String?,
                referenceId: String?, model: String?, temperature: Float, speed: Float, format: String?,
                volume: Float, sampleRate: Int, normalize: Boolean, latency: String?, mask: Int, marker: Any?,
            ): FishAudio {
                fun kept(bit: Int) = mask and (1 shl bit) != 0
                return FishAudio(
                    if (kept(0)) setting.id else id!!,
                    if (kept(1)) setting.name else name!!,
                    if (kept(2)) setting.apiKey else apiKey!!,
                    if (kept(3)) setting.baseUrl else baseUrl!!,
                    if (kept(4)) setting.referenceId else referenceId,
                    if (kept(5)) setting.model else model!!,
                    if (kept(6)) setting.temperature else temperature,
                    if (kept(7)) setting.speed else speed,
                    if (kept(8)) setting.format else format,
                    if (kept(9)) setting.volume else volume,
                    if (kept(10)) setting.sampleRate else sampleRate,
                    if (kept(11)) setting.normalize else normalize,
                    if (kept(12)) setting.latency else latency,
                )
            }
        }
    }

    @Serializable
    @SerialName("minimax")
    data class MiniMax(
        override val id: Uuid = Uuid.random(),
        override val name: String = "MiniMax",
        val apiKey: String = "",
        val baseUrl: String = "https://api.minimax.io/v1",
        val model: String = "speech-02-hd",
        val voiceId: String = "",
        /** 0.25 to 4. */
        val speed: Float = 1.0f,
    ) : TTSProviderSetting() {
        companion object {
            fun `copy$default`(
                setting: MiniMax, id: Uuid?, name: String?, apiKey: String?, baseUrl: String?, model: String?,
                voiceId: String?, speed: Float, mask: Int, marker: Any?,
            ): MiniMax {
                fun kept(bit: Int) = mask and (1 shl bit) != 0
                return MiniMax(
                    if (kept(0)) setting.id else id!!,
                    if (kept(1)) setting.name else name!!,
                    if (kept(2)) setting.apiKey else apiKey!!,
                    if (kept(3)) setting.baseUrl else baseUrl!!,
                    if (kept(4)) setting.model else model!!,
                    if (kept(5)) setting.voiceId else voiceId!!,
                    if (kept(6)) setting.speed else speed,
                )
            }
        }
    }

    @Serializable
    @SerialName("mimo")
    data class MiMo(
        override val id: Uuid = Uuid.random(),
        override val name: String = "MiMo",
        val apiKey: String = "",
        val baseUrl: String = "https://api.xiaomimimo.com/v1",
        val model: String = "",
        val voice: String = "",
    ) : TTSProviderSetting() {
        companion object {
            fun `copy$default`(
                setting: MiMo, id: Uuid?, name: String?, apiKey: String?, baseUrl: String?, model: String?,
                voice: String?, mask: Int, marker: Any?,
            ): MiMo {
                fun kept(bit: Int) = mask and (1 shl bit) != 0
                return MiMo(
                    if (kept(0)) setting.id else id!!,
                    if (kept(1)) setting.name else name!!,
                    if (kept(2)) setting.apiKey else apiKey!!,
                    if (kept(3)) setting.baseUrl else baseUrl!!,
                    if (kept(4)) setting.model else model!!,
                    if (kept(5)) setting.voice else voice!!,
                )
            }
        }
    }

    @Serializable
    @SerialName("gemini")
    data class Gemini(
        override val id: Uuid = Uuid.random(),
        override val name: String = "Gemini",
        val apiKey: String = "",
        val baseUrl: String = "https://generativelanguage.googleapis.com/v1beta",
        val model: String = "",
        val voiceName: String = "",
    ) : TTSProviderSetting() {
        companion object {
            fun `copy$default`(
                setting: Gemini, id: Uuid?, name: String?, apiKey: String?, baseUrl: String?, model: String?,
                voiceName: String?, mask: Int, marker: Any?,
            ): Gemini {
                fun kept(bit: Int) = mask and (1 shl bit) != 0
                return Gemini(
                    if (kept(0)) setting.id else id!!,
                    if (kept(1)) setting.name else name!!,
                    if (kept(2)) setting.apiKey else apiKey!!,
                    if (kept(3)) setting.baseUrl else baseUrl!!,
                    if (kept(4)) setting.model else model!!,
                    if (kept(5)) setting.voiceName else voiceName!!,
                )
            }
        }
    }

    @Serializable
    @SerialName("step")
    data class Step(
        override val id: Uuid = Uuid.random(),
        override val name: String = "Step",
        val apiKey: String = "",
        val baseUrl: String = "https://api.stepfun.com/v1",
        val model: String = "step-tts-mini",
        val voice: String = "",
        val responseFormat: String = "mp3",
        val sampleRate: Int = 24000,
    ) : TTSProviderSetting()
}
