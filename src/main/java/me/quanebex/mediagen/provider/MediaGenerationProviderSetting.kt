/*
 * The saved settings of each media generation provider: one subclass per provider, stored under the
 * provider's serial name (openai, openrouter, volcengine, minimax, apimart, aliyun). Every field has
 * a default, so a setting saved with fewer fields still loads. Each subclass is encoded and decoded
 * by its serializer object beside this file, and declares the members that object calls: the write
 * routine `write$Self$mediagen`, the lazy child serializers `$childSerializers`, and the
 * constructor that takes the mask of the elements read.
 */
package me.quanebex.mediagen.provider

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import me.quanebex.mediagen.model.MediaGenerationModel

/**
 * Settings of one provider account. A list of them is stored polymorphically: the serial name of
 * the subclass goes in the JSON's type field.
 */
@OptIn(ExperimentalUuidApi::class)
@Serializable
sealed class MediaGenerationProviderSetting {
    /**
     * The name the user gave this setting; errors of its requests name it.
     */
    abstract val name: String

    /**
     * Settings of an OpenAI account.
     */
    @Serializable(with = `MediaGenerationProviderSetting$OpenAI$$serializer`::class)
    data class OpenAI(
        val id: Uuid = Uuid.random(),
        override val name: String = "OpenAI",
        val apiKey: String = "",
        val baseUrl: String = "https://api.openai.com/v1",
        val models: List<MediaGenerationModel> = emptyList(),
        val customHeaders: List<CustomHeader> = emptyList(),
    ) : MediaGenerationProviderSetting() {
        /**
         * Called by the serializer with the elements read and a null marker; bit n of [seen] is
         * set when element n was present, and an absent element takes its default.
         */
        internal constructor(
            seen: Int,
            id: Uuid?,
            name: String?,
            apiKey: String?,
            baseUrl: String?,
            models: List<*>?,
            customHeaders: List<*>?,
            @Suppress("UNUSED_PARAMETER") marker: Nothing?,
        ) : this(
            seen.pick(0, id) { Uuid.random() },
            seen.pick(1, name) { defaults.name },
            seen.pick(2, apiKey) { defaults.apiKey },
            seen.pick(3, baseUrl) { defaults.baseUrl },
            seen.pick(4, models) { defaults.models },
            seen.pick(5, customHeaders) { defaults.customHeaders },
        )

        private fun elements() = listOf(id, name, apiKey, baseUrl, models, customHeaders)

        companion object {
            private val defaults = OpenAI()

            @JvmField
            internal val `$childSerializers`: Array<Lazy<KSerializer<*>>> = childSerializers(strings = 3)

            @JvmStatic
            internal fun `write$Self$mediagen`(self: OpenAI, output: CompositeEncoder, desc: SerialDescriptor) =
                output.writeElements(desc, `$childSerializers`, self.elements(), defaults.elements())
        }
    }

    /**
     * Settings of an OpenRouter account.
     */
    @Serializable(with = `MediaGenerationProviderSetting$OpenRouter$$serializer`::class)
    data class OpenRouter(
        val id: Uuid = Uuid.random(),
        override val name: String = "OpenRouter",
        val apiKey: String = "",
        val baseUrl: String = "https://openrouter.ai/api/v1",
        val models: List<MediaGenerationModel> = emptyList(),
        val customHeaders: List<CustomHeader> = emptyList(),
    ) : MediaGenerationProviderSetting() {
        /**
         * Called by the serializer with the elements read and a null marker; bit n of [seen] is
         * set when element n was present, and an absent element takes its default.
         */
        internal constructor(
            seen: Int,
            id: Uuid?,
            name: String?,
            apiKey: String?,
            baseUrl: String?,
            models: List<*>?,
            customHeaders: List<*>?,
            @Suppress("UNUSED_PARAMETER") marker: Nothing?,
        ) : this(
            seen.pick(0, id) { Uuid.random() },
            seen.pick(1, name) { defaults.name },
            seen.pick(2, apiKey) { defaults.apiKey },
            seen.pick(3, baseUrl) { defaults.baseUrl },
            seen.pick(4, models) { defaults.models },
            seen.pick(5, customHeaders) { defaults.customHeaders },
        )

        private fun elements() = listOf(id, name, apiKey, baseUrl, models, customHeaders)

        companion object {
            private val defaults = OpenRouter()

            @JvmField
            internal val `$childSerializers`: Array<Lazy<KSerializer<*>>> = childSerializers(strings = 3)

            @JvmStatic
            internal fun `write$Self$mediagen`(self: OpenRouter, output: CompositeEncoder, desc: SerialDescriptor) =
                output.writeElements(desc, `$childSerializers`, self.elements(), defaults.elements())
        }
    }

    /**
     * Settings of a Volcengine Ark account.
     */
    @Serializable(with = `MediaGenerationProviderSetting$Volcengine$$serializer`::class)
    data class Volcengine(
        val id: Uuid = Uuid.random(),
        override val name: String = "Volcengine",
        val apiKey: String = "",
        val baseUrl: String = "https://ark.cn-beijing.volces.com/api/v3",
        val models: List<MediaGenerationModel> = emptyList(),
        val customHeaders: List<CustomHeader> = emptyList(),
    ) : MediaGenerationProviderSetting() {
        /**
         * Called by the serializer with the elements read and a null marker; bit n of [seen] is
         * set when element n was present, and an absent element takes its default.
         */
        internal constructor(
            seen: Int,
            id: Uuid?,
            name: String?,
            apiKey: String?,
            baseUrl: String?,
            models: List<*>?,
            customHeaders: List<*>?,
            @Suppress("UNUSED_PARAMETER") marker: Nothing?,
        ) : this(
            seen.pick(0, id) { Uuid.random() },
            seen.pick(1, name) { defaults.name },
            seen.pick(2, apiKey) { defaults.apiKey },
            seen.pick(3, baseUrl) { defaults.baseUrl },
            seen.pick(4, models) { defaults.models },
            seen.pick(5, customHeaders) { defaults.customHeaders },
        )

        private fun elements() = listOf(id, name, apiKey, baseUrl, models, customHeaders)

        companion object {
            private val defaults = Volcengine()

            @JvmField
            internal val `$childSerializers`: Array<Lazy<KSerializer<*>>> = childSerializers(strings = 3)

            @JvmStatic
            internal fun `write$Self$mediagen`(self: Volcengine, output: CompositeEncoder, desc: SerialDescriptor) =
                output.writeElements(desc, `$childSerializers`, self.elements(), defaults.elements())
        }
    }

    /**
     * Settings of a MiniMax account.
     */
    @Serializable(with = `MediaGenerationProviderSetting$MiniMax$$serializer`::class)
    data class MiniMax(
        val id: Uuid = Uuid.random(),
        override val name: String = "MiniMax",
        val apiKey: String = "",
        val baseUrl: String = "https://api.minimaxi.com/v1",
        val models: List<MediaGenerationModel> = emptyList(),
        val customHeaders: List<CustomHeader> = emptyList(),
    ) : MediaGenerationProviderSetting() {
        /**
         * Called by the serializer with the elements read and a null marker; bit n of [seen] is
         * set when element n was present, and an absent element takes its default.
         */
        internal constructor(
            seen: Int,
            id: Uuid?,
            name: String?,
            apiKey: String?,
            baseUrl: String?,
            models: List<*>?,
            customHeaders: List<*>?,
            @Suppress("UNUSED_PARAMETER") marker: Nothing?,
        ) : this(
            seen.pick(0, id) { Uuid.random() },
            seen.pick(1, name) { defaults.name },
            seen.pick(2, apiKey) { defaults.apiKey },
            seen.pick(3, baseUrl) { defaults.baseUrl },
            seen.pick(4, models) { defaults.models },
            seen.pick(5, customHeaders) { defaults.customHeaders },
        )

        private fun elements() = listOf(id, name, apiKey, baseUrl, models, customHeaders)

        companion object {
            private val defaults = MiniMax()

            @JvmField
            internal val `$childSerializers`: Array<Lazy<KSerializer<*>>> = childSerializers(strings = 3)

            @JvmStatic
            internal fun `write$Self$mediagen`(self: MiniMax, output: CompositeEncoder, desc: SerialDescriptor) =
                output.writeElements(desc, `$childSerializers`, self.elements(), defaults.elements())
        }
    }

    /**
     * Settings of an APIMart account.
     */
    @Serializable(with = `MediaGenerationProviderSetting$ApiMart$$serializer`::class)
    data class ApiMart(
        val id: Uuid = Uuid.random(),
        override val name: String = "APIMart",
        val apiKey: String = "",
        val baseUrl: String = "https://api.apimart.ai/v1",
        val models: List<MediaGenerationModel> = emptyList(),
        val customHeaders: List<CustomHeader> = emptyList(),
    ) : MediaGenerationProviderSetting() {
        /**
         * Called by the serializer with the elements read and a null marker; bit n of [seen] is
         * set when element n was present, and an absent element takes its default.
         */
        internal constructor(
            seen: Int,
            id: Uuid?,
            name: String?,
            apiKey: String?,
            baseUrl: String?,
            models: List<*>?,
            customHeaders: List<*>?,
            @Suppress("UNUSED_PARAMETER") marker: Nothing?,
        ) : this(
            seen.pick(0, id) { Uuid.random() },
            seen.pick(1, name) { defaults.name },
            seen.pick(2, apiKey) { defaults.apiKey },
            seen.pick(3, baseUrl) { defaults.baseUrl },
            seen.pick(4, models) { defaults.models },
            seen.pick(5, customHeaders) { defaults.customHeaders },
        )

        private fun elements() = listOf(id, name, apiKey, baseUrl, models, customHeaders)

        /**
         * Named, because the JVM name of a companion called Companion is taken by the class in
         * MediaGenerationProviderSettingApiMartCompanion.kt.
         */
        companion object Statics {
            private val defaults = ApiMart()

            @JvmField
            internal val `$childSerializers`: Array<Lazy<KSerializer<*>>> = childSerializers(strings = 3)

            @JvmStatic
            internal fun `write$Self$mediagen`(self: ApiMart, output: CompositeEncoder, desc: SerialDescriptor) =
                output.writeElements(desc, `$childSerializers`, self.elements(), defaults.elements())
        }
    }

    /**
     * Settings of an Aliyun DashScope account, with its workspace.
     */
    @Serializable(with = `MediaGenerationProviderSetting$Aliyun$$serializer`::class)
    data class Aliyun(
        val id: Uuid = Uuid.random(),
        override val name: String = "Aliyun",
        val apiKey: String = "",
        val workspaceId: String = "",
        val baseUrl: String = "https://dashscope.aliyuncs.com/api/v1",
        val models: List<MediaGenerationModel> = emptyList(),
        val customHeaders: List<CustomHeader> = emptyList(),
    ) : MediaGenerationProviderSetting() {
        /**
         * Called by the serializer with the elements read and a null marker; bit n of [seen] is
         * set when element n was present, and an absent element takes its default.
         */
        internal constructor(
            seen: Int,
            id: Uuid?,
            name: String?,
            apiKey: String?,
            workspaceId: String?,
            baseUrl: String?,
            models: List<*>?,
            customHeaders: List<*>?,
            @Suppress("UNUSED_PARAMETER") marker: Nothing?,
        ) : this(
            seen.pick(0, id) { Uuid.random() },
            seen.pick(1, name) { defaults.name },
            seen.pick(2, apiKey) { defaults.apiKey },
            seen.pick(3, workspaceId) { defaults.workspaceId },
            seen.pick(4, baseUrl) { defaults.baseUrl },
            seen.pick(5, models) { defaults.models },
            seen.pick(6, customHeaders) { defaults.customHeaders },
        )

        private fun elements() = listOf(id, name, apiKey, workspaceId, baseUrl, models, customHeaders)

        companion object {
            private val defaults = Aliyun()

            @JvmField
            internal val `$childSerializers`: Array<Lazy<KSerializer<*>>> = childSerializers(strings = 4)

            @JvmStatic
            internal fun `write$Self$mediagen`(self: Aliyun, output: CompositeEncoder, desc: SerialDescriptor) =
                output.writeElements(desc, `$childSerializers`, self.elements(), defaults.elements())
        }
    }
}

/**
 * A header sent with every request made under a setting.
 */
@Serializable
data class CustomHeader(
    val name: String,
    val value: String,
)

/**
 * The decoded [value] of element [index] when its bit is set in this mask, else [default].
 */
@Suppress("UNCHECKED_CAST")
private inline fun <T> Int.pick(index: Int, value: Any?, default: () -> T): T =
    if (this and (1 shl index) != 0) value as T else default()

/**
 * Child serializers in element order: the id, [strings] string elements, models, customHeaders.
 */
@OptIn(ExperimentalUuidApi::class)
private fun childSerializers(strings: Int): Array<Lazy<KSerializer<*>>> =
    arrayOf<Lazy<KSerializer<*>>>(lazy { Uuid.serializer() }) +
        Array(strings) { lazy { String.serializer() } } +
        arrayOf(lazy { ListSerializer(MediaGenerationModel.serializer()) }, lazy { ListSerializer(CustomHeader.serializer()) })

/**
 * Writes a setting's elements in index order: the id always, as its default is a new random id,
 * and each other element where it differs from its default or the format asks for defaults.
 */
@Suppress("UNCHECKED_CAST")
private fun CompositeEncoder.writeElements(
    desc: SerialDescriptor,
    children: Array<Lazy<KSerializer<*>>>,
    values: List<Any?>,
    defaults: List<Any?>,
) {
    values.forEachIndexed { index, value ->
        if (index == 0 || shouldEncodeElementDefault(desc, index) || value != defaults[index]) {
            encodeSerializableElement(desc, index, children[index].value as KSerializer<Any?>, value)
        }
    }
}
