/*
 * Reads and writes MediaGenerationProviderSetting.Aliyun as a structure of seven optional
 * elements. The descriptor fixes each element's index, and childSerializers, deserialize and
 * serialize must all keep that same order. Decoding fills one local per element in whatever order
 * the input gives them, and records each one seen as a bit. Writing is handed to the class's own
 * write method, between beginStructure and endStructure.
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
object `MediaGenerationProviderSetting$Aliyun$$serializer` : GeneratedSerializer<MediaGenerationProviderSetting.Aliyun> {
    /**
     * The serial name is "aliyun". The true flag marks every element optional, so input that
     * leaves any of them out is not rejected here.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("aliyun", this, 7).apply {
        addElement("id", true)
        addElement("name", true)
        addElement("apiKey", true)
        addElement("workspaceId", true)
        addElement("baseUrl", true)
        addElement("models", true)
        addElement("customHeaders", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The class holds lazily built serializers for its list properties. Only slots 5 and 6 are
        // read, matching the models and customHeaders elements.
        val childSerializers = MediaGenerationProviderSetting.Aliyun.`$childSerializers`
        return arrayOf(
            UuidSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            childSerializers[5].value,
            childSerializers[6].value,
        )
    }

    override fun deserialize(decoder: Decoder): MediaGenerationProviderSetting.Aliyun {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val lazySerializers = MediaGenerationProviderSetting.Aliyun.`$childSerializers`
        var decoding = true
        // Bit n is set when element n is read. For example, input with only id and baseUrl gives 1
        // or 16 = 17.
        var seenFields = 0
        var id: Uuid? = null
        var name: String? = null
        var apiKey: String? = null
        var workspaceId: String? = null
        var baseUrl: String? = null
        var models: List<*>? = null
        var customHeaders: List<*>? = null
        while (decoding) {
            // -1 means no elements remain, so the loop ends.
            var index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    // The current value is passed as the previous one, so a repeated key is
                    // decoded with the earlier result at hand.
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
                    workspaceId = input.decodeStringElement(desc, 3)
                    seenFields = seenFields or 8
                }
                4 -> {
                    baseUrl = input.decodeStringElement(desc, 4)
                    seenFields = seenFields or 16
                }
                5 -> {
                    // Reading .value builds the lazy serializer on first use. The cast only gives
                    // the result the type of the nullable local.
                    models = input.decodeSerializableElement(desc, 5, lazySerializers[5].value as DeserializationStrategy<List<*>?>, models)
                    seenFields = seenFields or 32
                }
                6 -> {
                    customHeaders = input.decodeSerializableElement(desc, 6, lazySerializers[6].value as DeserializationStrategy<List<*>?>, customHeaders)
                    seenFields = seenFields or 64
                }
                else -> {
                    // An index above 6 matches no element and stops decoding.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(desc)
        // Elements never read are still null here. The bitmask passed first records which ones
        // were present.
        return MediaGenerationProviderSetting.Aliyun(seenFields, id, name, apiKey, workspaceId, baseUrl, models, customHeaders, null)
    }

    override fun serialize(encoder: Encoder, value: MediaGenerationProviderSetting.Aliyun) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // The class writes its own properties onto output, so this call must sit between the begin
        // and end calls.
        MediaGenerationProviderSetting.Aliyun.`write$Self$mediagen`(value, output, serialDesc)
        output.endStructure(serialDesc)
    }
}
