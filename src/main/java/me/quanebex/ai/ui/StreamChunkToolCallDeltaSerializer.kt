/*
 * Converts StreamChunk.ToolCallDelta to and from kotlinx.serialization formats under the serial
 * name tool_call_delta. It has a required id, optional toolNameDelta and inputDelta strings, and
 * optional metadata. deserialize reads whichever elements appear, in any order, records a bit per
 * element in set, and gives the mask and values to the ToolCallDelta constructor. serialize frames
 * `write$Self$ai` with beginStructure and endStructure.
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
object StreamChunkToolCallDeltaSerializer : GeneratedSerializer<StreamChunk.ToolCallDelta> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tool_call_delta", this, 4).apply {
            addElement("id", isOptional = false)
            // Both delta strings may be absent. Because childSerializers lists them as plain
            // String and they are read with decodeStringElement, a present value must be a string
            // rather than null.
            addElement("toolNameDelta", isOptional = true)
            addElement("inputDelta", isOptional = true)
            addElement("metadata", isOptional = true)
        }

    /**
     * Entry i is the serializer of descriptor element i. Only metadata, at index 3, is wrapped in
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        JsonObject.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): StreamChunk.ToolCallDelta {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        // One bit per decoded element, passed on to the constructor
        var set = 0
        var id: String? = null
        var toolNameDelta: String? = null
        var inputDelta: String? = null
        var metadata: JsonObject? = null
        var index = 0
        var continueDecoding = true
        while (continueDecoding) {
            index = decoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                0 -> { id = decoder.decodeStringElement(descriptor, 0); set = set or 0x01 }
                1 -> { toolNameDelta = decoder.decodeStringElement(descriptor, 1); set = set or 0x02 }
                // Example: a delta with id and inputDelta only gives set = 0x01 | 0x04 = 0x05, and
                // toolNameDelta stays null.
                2 -> { inputDelta = decoder.decodeStringElement(descriptor, 2); set = set or 0x04 }
                3 -> { metadata = decoder.decodeNullableSerializableElement(descriptor, 3, JsonObject.serializer(), metadata); set = set or 0x08 }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(descriptor)
        // Absent optional strings reach the constructor as null with their bits clear.
        return StreamChunk.ToolCallDelta(set, id, toolNameDelta, inputDelta, metadata, null)
    }

    override fun serialize(encoder: Encoder, value: StreamChunk.ToolCallDelta) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        StreamChunk.ToolCallDelta.`write$Self$ai`(value, encoder, descriptor)
        encoder.endStructure(descriptor)
    }
}
