/*
 * Converts MediaGenerationProviderSetting.MiniMax to and from a structure named "minimax" with six
 * optional elements. Every index in the descriptor is reused by childSerializers, by the decode
 * branches and by the bits in seenFields, so reordering one means reordering all. Decoding loops
 * over element indices until the decoder reports the end, storing each value and marking its bit.
 * Encoding delegates the property writes to the class.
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
object `MediaGenerationProviderSetting$MiniMax$$serializer` : GeneratedSerializer<MediaGenerationProviderSetting.MiniMax> {
    /**
     * True on every element makes each one optional for decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("minimax", this, 6).apply {
        addElement("id", true)
        addElement("name", true)
        addElement("apiKey", true)
        addElement("baseUrl", true)
        addElement("models", true)
        addElement("customHeaders", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slots 4 and 5 of the class's lazy serializers are the list elements models and
        // customHeaders. Other slots are not used here.
        val childSerializers = MediaGenerationProviderSetting.MiniMax.`$childSerializers`
        return arrayOf(
            UuidSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            childSerializers[4].value,
            childSerializers[5].value,
        )
    }

    override fun deserialize(decoder: Decoder): MediaGenerationProviderSetting.MiniMax {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val lazySerializers = MediaGenerationProviderSetting.MiniMax.`$childSerializers`
        var decoding = true
        // Element n sets bit 2^n. For example, id, baseUrl and models give 1 + 8 + 16 = 25.
        var seenFields = 0
        var id: Uuid? = null
        var name: String? = null
        var apiKey: String? = null
        var baseUrl: String? = null
        var models: List<*>? = null
        var customHeaders: List<*>? = null
        while (decoding) {
            // The decoder returns -1 when the structure has no more elements.
            var index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    // The prior id is supplied so a duplicate key is decoded against the earlier
                    // value.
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
                    // .value builds the lazy serializer once. The cast is unchecked and only fits
                    // the local's declared type.
                    models = input.decodeSerializableElement(desc, 4, lazySerializers[4].value as DeserializationStrategy<List<*>?>, models)
                    seenFields = seenFields or 16
                }
                5 -> {
                    customHeaders = input.decodeSerializableElement(desc, 5, lazySerializers[5].value as DeserializationStrategy<List<*>?>, customHeaders)
                    seenFields = seenFields or 32
                }
                else -> {
                    // Only indices 0 through 5 exist, so anything else ends decoding with an
                    // exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure after the loop and before construction.
        input.endStructure(desc)
        // Values never read are null. The mask passed first shows which ones the input actually
        // held.
        return MediaGenerationProviderSetting.MiniMax(seenFields, id, name, apiKey, baseUrl, models, customHeaders, null)
    }

    override fun serialize(encoder: Encoder, value: MediaGenerationProviderSetting.MiniMax) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // The class emits its own properties. This depends on output already being open.
        MediaGenerationProviderSetting.MiniMax.`write$Self$mediagen`(value, output, serialDesc)
        output.endStructure(serialDesc)
    }
}
