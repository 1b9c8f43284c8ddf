/*
 * Encodes and decodes MediaGenerationProviderSetting.OpenAI as a six-element structure named
 * "openai". The descriptor defines the indices that childSerializers, each decode branch and the
 * seenFields bits all follow. Deserialize reads elements in input order into nullable locals, sets
 * a bit per element read, and builds the object when the decoder signals the end. Serialize
 * brackets the class's own write routine with beginStructure and endStructure.
 */
package me.quanebex.mediagen.provider

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.UuidSerializer

@OptIn(InternalSerializationApi::class, ExperimentalUuidApi::class)
object `MediaGenerationProviderSetting$OpenAI$$serializer` : GeneratedSerializer<MediaGenerationProviderSetting.OpenAI> {
    /**
     * All six elements are marked optional, so incomplete input still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("openai", this, 6).apply {
        addElement("id", true)
        addElement("name", true)
        addElement("apiKey", true)
        addElement("baseUrl", true)
        addElement("models", true)
        addElement("customHeaders", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entries 4 and 5 of the lazy array are taken, for models and customHeaders. Their
        // positions must match the descriptor.
        val childSerializers = MediaGenerationProviderSetting.OpenAI.`$childSerializers`
        return arrayOf(
            UuidSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            childSerializers[4].value,
            childSerializers[5].value,
        )
    }

    override fun deserialize(decoder: Decoder): MediaGenerationProviderSetting.OpenAI {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val lazySerializers = MediaGenerationProviderSetting.OpenAI.`$childSerializers`
        var decoding = true
        // Records the elements read, one bit per index. For example, apiKey and customHeaders give
        // 4 or 32 = 36.
        var seenFields = 0
        var id: Uuid? = null
        var name: String? = null
        var apiKey: String? = null
        var baseUrl: String? = null
        var models: List<*>? = null
        var customHeaders: List<*>? = null
        while (decoding) {
            // The decoder chooses the next index. -1 ends the loop.
            var index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    // Passing the current id as the previous value covers a repeated key.
                    id = input.decodeSerializableElement(desc, 0, UuidSerializer, id)
                    seenFields = seenFields or 1
                }
                1 -> {
                    name = input.decodeStringElement(desc, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    apiKey = input.decodeStringElement(desc, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    baseUrl = input.decodeStringElement(desc, 3)
                    seenFields = seenFields or 8
                }
                4 -> {
                    // Reading the lazy value builds the list serializer. The unchecked cast only
                    // matches the local's type.
                    models = input.decodeSerializableElement(desc, 4, lazySerializers[4].value as DeserializationStrategy<List<*>?>, models)
                    seenFields = seenFields or 16
                }
                5 -> {
                    customHeaders = input.decodeSerializableElement(desc, 5, lazySerializers[5].value as DeserializationStrategy<List<*>?>, customHeaders)
                    seenFields = seenFields or 32
                }
                else -> {
                    // There is no element beyond index 5, so decoding stops here.
                    throw UnknownFieldException(index)
                }
            }
        }
        // The structure must be closed once the loop ends, before the object is created.
        input.endStructure(desc)
        // Unread locals stay null. seenFields, passed first, marks which elements were in the
        // input.
        return MediaGenerationProviderSetting.OpenAI(seenFields, id, name, apiKey, baseUrl, models, customHeaders, null)
    }

    override fun serialize(encoder: Encoder, value: MediaGenerationProviderSetting.OpenAI) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Property writing happens in the class's own routine, inside the open structure.
        MediaGenerationProviderSetting.OpenAI.`write$Self$mediagen`(value, output, serialDesc)
        output.endStructure(serialDesc)
    }
}
