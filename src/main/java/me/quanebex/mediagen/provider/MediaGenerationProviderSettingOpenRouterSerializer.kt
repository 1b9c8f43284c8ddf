/*
 * Converts MediaGenerationProviderSetting.OpenRouter values to and from any kotlinx.serialization
 * format under the serial name "openrouter", with six elements: id, name, apiKey, baseUrl, models
 * and customHeaders. The descriptor is built once in init and fixes each element's index, and both
 * childSerializers and the index cases in deserialize follow that same order. Decoding reads
 * elements in whatever order the decoder reports them and records which ones appeared in a bit
 * mask. It then passes the mask and the raw values to the OpenRouter constructor. Encoding leaves
 * the field writing to OpenRouter's own write$Self$mediagen routine.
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
object `MediaGenerationProviderSetting$OpenRouter$$serializer` : GeneratedSerializer<MediaGenerationProviderSetting.OpenRouter?> {
    override val descriptor: SerialDescriptor

    /**
     * Every element is added as optional (second argument true), so input that lacks any of them
     * still decodes. The indexes run from id at 0 to customHeaders at 5.
     */
    init {
        val serialDescriptorImpl: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("openrouter", this, 6)
        serialDescriptorImpl.addElement("id", true)
        serialDescriptorImpl.addElement("name", true)
        serialDescriptorImpl.addElement("apiKey", true)
        serialDescriptorImpl.addElement("baseUrl", true)
        serialDescriptorImpl.addElement("models", true)
        serialDescriptorImpl.addElement("customHeaders", true)
        descriptor = serialDescriptorImpl
    }

    /**
     * Returns one serializer per element in descriptor index order. The first four are fixed;
     * models and customHeaders come from OpenRouter's lazy $childSerializers array, so reading
     * .value creates them on first use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers: Array<Lazy<KSerializer<*>>> =
            MediaGenerationProviderSetting.OpenRouter.`$childSerializers`
        return arrayOf<KSerializer<*>>(
            UuidSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            lazySerializers[4].value,
            lazySerializers[5].value
        )
    }

    override fun deserialize(decoder: Decoder): MediaGenerationProviderSetting.OpenRouter? {
        val serialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val lazySerializers: Array<Lazy<KSerializer<*>>> =
            MediaGenerationProviderSetting.OpenRouter.`$childSerializers`
        var continueDecoding = true
        // Bit mask of the elements present in the input
        var seenFields = 0
        // Each local starts as null and stays null if its element never appears. Its bit in
        // seenFields then stays clear, which is what lets the constructor tell an absent element
        // from a decoded one.
        var id: Uuid? = null
        var name: String? = null
        var apiKey: String? = null
        var baseUrl: String? = null
        var models: List<*>? = null
        var customHeaders: List<*>? = null
        while (continueDecoding) {
            // Returns -1 once the structure has no more elements, which ends the loop; any index
            // outside 0..5 falls to the else branch and throws UnknownFieldException.
            val index: Int = beginStructure.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> {
                    continueDecoding = false
                }

                0 -> {
                    // The current id is passed as the previous value, so if the key appears twice
                    // the decoder receives what was read the first time.
                    id =
                        beginStructure.decodeSerializableElement(serialDescriptor, 0, UuidSerializer, id)
                    // Each bit is 1 shl index: id 1, name 2, apiKey 4, baseUrl 8, models 16,
                    // customHeaders 32. For example, input with only id and baseUrl yields a mask
                    // of 9.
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
                    // The unchecked cast reuses the list serializer stored at index 4 of
                    // $childSerializers. Passing models as the previous value lets a repeated key
                    // build on the list that was already read.
                    models = beginStructure.decodeSerializableElement(
                        serialDescriptor, 4, lazySerializers[4].value as DeserializationStrategy<List<*>?>, models
                    )
                    seenFields = seenFields or 16
                }

                5 -> {
                    customHeaders = beginStructure.decodeSerializableElement(
                        serialDescriptor, 5, lazySerializers[5].value as DeserializationStrategy<List<*>?>, customHeaders
                    )
                    seenFields = seenFields or 32
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Called only after the loop has seen -1, so the decoder finishes the structure before the
        // object is built.
        beginStructure.endStructure(serialDescriptor)
        // Arguments after the mask follow descriptor index order, and values that were never read
        // are passed as null.
        return MediaGenerationProviderSetting.OpenRouter(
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
        value: MediaGenerationProviderSetting.OpenRouter?
    ) {
        val openRouter = value as MediaGenerationProviderSetting.OpenRouter
        val serialDescriptor: SerialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        // Receives the composite encoder that was already opened. The surrounding beginStructure
        // and endStructure calls make the fields come out as a single structure named by the
        // descriptor.
        MediaGenerationProviderSetting.OpenRouter.`write$Self$mediagen`(
            openRouter,
            beginStructure,
            serialDescriptor
        )
        beginStructure.endStructure(serialDescriptor)
    }
}
