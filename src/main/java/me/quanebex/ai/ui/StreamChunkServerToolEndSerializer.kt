// The serializers and descriptor used here are internal to the serialization runtime.
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package me.quanebex.ai.ui

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

/**
 * Converts StreamChunk.ServerToolEnd to and from "server_tool_end" using five elements. Besides
 * id, status is the only element the input must contain.
 */
object `StreamChunk$ServerToolEnd$$serializer` : GeneratedSerializer<StreamChunk.ServerToolEnd> {
    /**
     * The index order is id, input, output, status, metadata. The addElement calls mark input,
     * output and metadata as optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("server_tool_end", this, 5).apply {
        addElement("id", false)
        addElement("input", true)
        addElement("output", true)
        addElement("status", false)
        addElement("metadata", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only status at index 3 takes its serializer from the class's $childSerializers. Input
        // and output accept any JSON element or null, while metadata accepts only an object or
        // null.
        val lazySerializers = StreamChunk.ServerToolEnd.`$childSerializers`
        return arrayOf(
            StringSerializer,
            JsonElementSerializer.nullable,
            JsonElementSerializer.nullable,
            lazySerializers[3].value,
            JsonObjectSerializer.nullable
        )
    }
    override fun deserialize(decoder: Decoder): StreamChunk.ServerToolEnd {
        val local_serialDesc: SerialDescriptor = descriptor
        val composite_decoder: CompositeDecoder = decoder.beginStructure(local_serialDesc)
        val lazySerializers = StreamChunk.ServerToolEnd.`$childSerializers`
        // Bits 1, 2, 4, 8 and 16 match indices 0 to 4. For example, reading id, output and status
        // gives 1 + 4 + 8 = 13.
        var local_bitMask: Int = 0
        var id: String? = null
        var input: JsonElement? = null
        var output: JsonElement? = null
        // Status starts as null and stays null if the input carries no status element.
        var status: ServerToolStatus? = null
        var metadata: JsonObject? = null
        while (true) {
            val index: Int = composite_decoder.decodeElementIndex(local_serialDesc)
            when (index) {
                0 -> {
                    local_bitMask = (local_bitMask or 1)
                    id = composite_decoder.decodeStringElement(local_serialDesc, 0)
                }
                1 -> {
                    local_bitMask = (local_bitMask or 2)
                    // JsonElementSerializer keeps any JSON value, whether object, array or
                    // primitive, as a JsonElement, and a JSON null becomes null.
                    input = composite_decoder.decodeNullableSerializableElement(local_serialDesc, 1, JsonElementSerializer, input)
                }
                2 -> {
                    local_bitMask = (local_bitMask or 4)
                    // Output follows the same rule as input, with its own bit 4.
                    output = composite_decoder.decodeNullableSerializableElement(local_serialDesc, 2, JsonElementSerializer, output)
                }
                3 -> {
                    local_bitMask = (local_bitMask or 8)
                    // The cast is unchecked because the array entry is typed as a serializer of an
                    // unknown type.
                    status = composite_decoder.decodeSerializableElement(local_serialDesc, 3, lazySerializers[3].value as DeserializationStrategy<ServerToolStatus>, status)
                }
                4 -> {
                    local_bitMask = (local_bitMask or 16)
                    // Metadata is decoded as a JsonObject or null and marked with bit 16.
                    metadata = composite_decoder.decodeNullableSerializableElement(local_serialDesc, 4, JsonObjectSerializer, metadata)
                }
                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // The decoder's structure is closed only after -1 has been returned.
        composite_decoder.endStructure(local_serialDesc)
        // All five values go to the constructor in index order together with the mask.
        return StreamChunk.ServerToolEnd(local_bitMask, id, input, output, status, metadata, null)
    }
    override fun serialize(encoder: Encoder, value: StreamChunk.ServerToolEnd) {
        val local_serialDesc: SerialDescriptor = descriptor
        val composite_encoder: CompositeEncoder = encoder.beginStructure(local_serialDesc)
        // Field output is delegated to the class's write method between the begin and end
        // structure calls.
        StreamChunk.ServerToolEnd.`write$Self$ai`(value, composite_encoder, local_serialDesc)
        composite_encoder.endStructure(local_serialDesc)
    }
}
