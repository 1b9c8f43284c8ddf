/*
 * Maps MediaGenerationProviderSetting.ApiMart to and from a six-element structure named "apimart".
 * The element indices set in the descriptor are shared by childSerializers, the decode loop and
 * the bitmask. Deserialize collects values into nullable locals until the decoder reports the end,
 * then builds the object from those values and the mask. Serialize opens a structure, lets the
 * class write itself, and closes it.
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
object `MediaGenerationProviderSetting$ApiMart$$serializer` : GeneratedSerializer<MediaGenerationProviderSetting.ApiMart> {
    /**
     * Each element is flagged optional, so missing keys decode to null locals instead of failing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("apimart", this, 6).apply {
        addElement("id", true)
        addElement("name", true)
        addElement("apiKey", true)
        addElement("baseUrl", true)
        addElement("models", true)
        addElement("customHeaders", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Lazy serializers from the class. Entries 4 and 5 back models and customHeaders, in the
        // same positions as in the descriptor.
        val childSerializers = MediaGenerationProviderSetting.ApiMart.`$childSerializers`
        return arrayOf(
            UuidSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            childSerializers[4].value,
            childSerializers[5].value,
        )
    }

    override fun deserialize(decoder: Decoder): MediaGenerationProviderSetting.ApiMart {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val lazySerializers = MediaGenerationProviderSetting.ApiMart.`$childSerializers`
        var decoding = true
        // One bit per element index. For example, name and apiKey alone give 2 or 4 = 6.
        var seenFields = 0
        var id: Uuid? = null
        var name: String? = null
        var apiKey: String? = null
        var baseUrl: String? = null
        var models: List<*>? = null
        var customHeaders: List<*>? = null
        while (decoding) {
            // The decoder picks the order, so elements may arrive in any sequence. -1 signals the
            // end.
            var index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    // Passing id as the previous value lets a repeated id key see what was decoded
                    // before.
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
                    // Forces the lazy list serializer. The unchecked cast only matches the local's
                    // type.
                    models = input.decodeSerializableElement(desc, 4, lazySerializers[4].value as DeserializationStrategy<List<*>?>, models)
                    seenFields = seenFields or 16
                }
                5 -> {
                    customHeaders = input.decodeSerializableElement(desc, 5, lazySerializers[5].value as DeserializationStrategy<List<*>?>, customHeaders)
                    seenFields = seenFields or 32
                }
                else -> {
                    // Indices outside 0..5 have no element here.
                    throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the object is built, once the loop has seen -1.
        input.endStructure(desc)
        // Locals for absent elements remain null. seenFields goes in first so present values can
        // be told apart from missing ones.
        return MediaGenerationProviderSetting.ApiMart(seenFields, id, name, apiKey, baseUrl, models, customHeaders, null)
    }

    override fun serialize(encoder: Encoder, value: MediaGenerationProviderSetting.ApiMart) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Writes the properties of value into the open structure. Its position between begin and
        // end is required.
        MediaGenerationProviderSetting.ApiMart.`write$Self$mediagen`(value, output, serialDesc)
        output.endStructure(serialDesc)
    }
}
