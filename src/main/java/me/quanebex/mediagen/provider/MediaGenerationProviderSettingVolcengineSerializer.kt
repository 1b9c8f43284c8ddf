/*
 * Converts MediaGenerationProviderSetting.Volcengine values to and from kotlinx.serialization
 * formats under the serial name "volcengine", using the same six elements as the OpenRouter
 * setting. The descriptor built in init assigns the indexes, and childSerializers, the decode loop
 * and the constructor call all depend on that order. On decode, each element found is stored in a
 * nullable local and its bit is set in a presence mask, and the Volcengine constructor receives
 * both. On encode, the fields are written by Volcengine's write$Self$mediagen inside a structure
 * opened and closed here.
 */
package me.quanebex.mediagen.provider

import kotlin.Lazy
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.UuidSerializer

@OptIn(ExperimentalUuidApi::class, InternalSerializationApi::class)
object `MediaGenerationProviderSetting$Volcengine$$serializer` :
    GeneratedSerializer<MediaGenerationProviderSetting.Volcengine?> {
    override val descriptor: SerialDescriptor

    /**
     * All six elements are marked optional, so a record with none of them decodes to a mask of 0.
     * Their positions here are the indexes matched in deserialize.
     */
    init {
        val serialDescriptorImpl: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("volcengine", this, 6)
        serialDescriptorImpl.addElement("id", true)
        serialDescriptorImpl.addElement("name", true)
        serialDescriptorImpl.addElement("apiKey", true)
        serialDescriptorImpl.addElement("baseUrl", true)
        serialDescriptorImpl.addElement("models", true)
        serialDescriptorImpl.addElement("customHeaders", true)
        descriptor = serialDescriptorImpl
    }

    /**
     * The array must line up with the descriptor indexes 0..5. The list serializers at 4 and 5 are
     * taken from Volcengine's lazy $childSerializers and are created on first access.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers: Array<Lazy<KSerializer<*>>> =
            MediaGenerationProviderSetting.Volcengine.`$childSerializers`
        return arrayOf<KSerializer<*>>(
            UuidSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            lazySerializers[4].value,
            lazySerializers[5].value
        )
    }

    override fun deserialize(decoder: Decoder): MediaGenerationProviderSetting.Volcengine? {
        val serialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val lazySerializers: Array<Lazy<KSerializer<*>>> =
            MediaGenerationProviderSetting.Volcengine.`$childSerializers`
        var continueDecoding = true
        // Bit mask of the elements present in the input
        var seenFields = 0
        // Elements that never appear stay null, and their presence bits stay unset, so the
        // constructor can tell them apart from decoded values.
        var id: Uuid? = null
        var name: String? = null
        var apiKey: String? = null
        var baseUrl: String? = null
        var models: List<*>? = null
        var customHeaders: List<*>? = null
        while (continueDecoding) {
            // The loop ends only on -1. Indexes the descriptor does not define throw
            // UnknownFieldException, so an unexpected element aborts decoding.
            val index: Int = beginStructure.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> {
                    continueDecoding = false
                }

                0 -> {
                    id =
                        beginStructure.decodeSerializableElement(serialDescriptor, 0, UuidSerializer, id)
                    // The mask gains 1 shl index per element. For example, id, apiKey and models
                    // give 1 + 4 + 16 = 21.
                    seenFields = seenFields or 1
                }

                1 -> {
                    seenFields = seenFields or 2
                    name = beginStructure.decodeStringElement(serialDescriptor, 1)
                }

                2 -> {
                    seenFields = seenFields or 4
                    apiKey = beginStructure.decodeStringElement(serialDescriptor, 2)
                }

                3 -> {
                    baseUrl = beginStructure.decodeStringElement(serialDescriptor, 3)
                    seenFields = seenFields or 8
                }

                4 -> {
                    // The value from $childSerializers at index 4 is cast to a list deserializer.
                    // The current models value is passed in so that a duplicate key is decoded
                    // with the earlier list at hand.
                    models = beginStructure.decodeSerializableElement(
                        serialDescriptor, 4, lazySerializers[4].value as DeserializationStrategy<List<*>?>, models
                    )
                    seenFields = seenFields or 16
                }

                5 -> {
                    // Same pattern as models, using index 5 and bit 32.
                    customHeaders = beginStructure.decodeSerializableElement(
                        serialDescriptor, 5, lazySerializers[5].value as DeserializationStrategy<List<*>?>, customHeaders
                    )
                    seenFields = seenFields or 32
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened above once every element has been read, before the result is
        // built.
        beginStructure.endStructure(serialDescriptor)
        // The mask comes first, then the six values in index order.
        return MediaGenerationProviderSetting.Volcengine(
            seenFields,
            id,
            name,
            apiKey,
            baseUrl,
            models,
            customHeaders,
            null
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: MediaGenerationProviderSetting.Volcengine?
    ) {
        val volcengine = value as MediaGenerationProviderSetting.Volcengine
        val serialDescriptor: SerialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        // The write routine gets the open composite encoder and the descriptor. endStructure runs
        // after it so that the output stays a single "volcengine" structure.
        MediaGenerationProviderSetting.Volcengine.`write$Self$mediagen`(volcengine, beginStructure, serialDescriptor)
        beginStructure.endStructure(serialDescriptor)
    }
}
