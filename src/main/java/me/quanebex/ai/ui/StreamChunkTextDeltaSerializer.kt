/*
 * Converts StreamChunk.TextDelta to and from kotlinx.serialization formats under the serial name
 * text_delta, with a required id and text and an optional metadata object. deserialize walks the
 * elements by the indices the descriptor assigns, storing each value and setting its bit. It then
 * hands the mask and the values to the TextDelta constructor. serialize wraps `write$Self$ai`
 * between beginStructure and endStructure.
 */
package me.quanebex.ai.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
object StreamChunkTextDeltaSerializer : GeneratedSerializer<StreamChunk.TextDelta> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("text_delta", this, 3).apply {
            addElement("id", isOptional = false)
            addElement("text", isOptional = false)
            addElement("metadata", isOptional = true)
        }

    /**
     * Position i must hold the serializer for descriptor element i. Only metadata is made
     * nullable, so only it accepts an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        JsonObject.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): StreamChunk.TextDelta {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        // One bit per decoded element, passed on to the constructor
        var set = 0
        var id: String? = null
        var text: String? = null
        var metadata: JsonObject? = null
        var index = 0
        var continueDecoding = true
        while (continueDecoding) {
            // Example: an object with text before id is read as index 1 and then index 0, so set
            // goes 0x02 and then 0x03. The order of keys in the input does not matter.
            index = decoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                0 -> { id = decoder.decodeStringElement(descriptor, 0); set = set or 0x01 }
                1 -> { text = decoder.decodeStringElement(descriptor, 1); set = set or 0x02 }
                // An explicit null still sets bit 0x04. Only an absent metadata key leaves that
                // bit clear.
                2 -> { metadata = decoder.decodeNullableSerializableElement(descriptor, 2, JsonObject.serializer(), metadata); set = set or 0x04 }
                else -> throw UnknownFieldException(index)
            }
        }
        // Must come after the loop, because it closes the structure that beginStructure opened on
        // this decoder.
        decoder.endStructure(descriptor)
        return StreamChunk.TextDelta(set, id, text, metadata, null)
    }

    override fun serialize(encoder: Encoder, value: StreamChunk.TextDelta) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        StreamChunk.TextDelta.`write$Self$ai`(value, encoder, descriptor)
        encoder.endStructure(descriptor)
    }
}
