// The serializers and descriptor used here are internal to the serialization runtime.
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package me.quanebex.ai.ui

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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

/**
 * Converts StreamChunk.ServerToolInputDelta to and from "server_tool_input_delta". Id and
 * inputDelta are required strings, and metadata is an optional, nullable object.
 */
object `StreamChunk$ServerToolInputDelta$$serializer` : GeneratedSerializer<StreamChunk.ServerToolInputDelta> {
    /**
     * The addElement order fixes id at 0, inputDelta at 1 and metadata at 2.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("server_tool_input_delta", this, 3).apply {
        addElement("id", false)
        addElement("inputDelta", false)
        addElement("metadata", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // All three serializers are fixed, so this class reads no $childSerializers array. Their
        // order must follow the element indices.
        return arrayOf(
            StringSerializer,
            StringSerializer,
            JsonObjectSerializer.nullable
        )
    }
    override fun deserialize(decoder: Decoder): StreamChunk.ServerToolInputDelta {
        val local_serialDesc: SerialDescriptor = descriptor
        val composite_decoder: CompositeDecoder = decoder.beginStructure(local_serialDesc)
        // Bits 1, 2 and 4 record id, inputDelta and metadata. For example, input containing id and
        // inputDelta but no metadata yields 3.
        var local_bitMask: Int = 0
        var id: String? = null
        var inputDelta: String? = null
        var metadata: JsonObject? = null
        while (true) {
            // The loop accepts indices 0 to 2, stops on -1, and throws UnknownFieldException for
            // anything else.
            val index: Int = composite_decoder.decodeElementIndex(local_serialDesc)
            when (index) {
                0 -> {
                    local_bitMask = (local_bitMask or 1)
                    id = composite_decoder.decodeStringElement(local_serialDesc, 0)
                }
                1 -> {
                    local_bitMask = (local_bitMask or 2)
                    // InputDelta is decoded as a plain string, not as JSON, so any structure
                    // inside it is not parsed here.
                    inputDelta = composite_decoder.decodeStringElement(local_serialDesc, 1)
                }
                2 -> {
                    local_bitMask = (local_bitMask or 4)
                    // The metadata read so far is passed as the previous value, and a JSON null
                    // gives null.
                    metadata = composite_decoder.decodeNullableSerializableElement(local_serialDesc, 2, JsonObjectSerializer, metadata)
                }
                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // This closes the structure after every element has been read.
        composite_decoder.endStructure(local_serialDesc)
        // Unread elements reach the constructor as null, with their bits clear in the mask.
        return StreamChunk.ServerToolInputDelta(local_bitMask, id, inputDelta, metadata, null)
    }
    override fun serialize(encoder: Encoder, value: StreamChunk.ServerToolInputDelta) {
        val local_serialDesc: SerialDescriptor = descriptor
        val composite_encoder: CompositeEncoder = encoder.beginStructure(local_serialDesc)
        // The class's write method writes the fields and must run between beginStructure and
        // endStructure.
        StreamChunk.ServerToolInputDelta.`write$Self$ai`(value, composite_encoder, local_serialDesc)
        composite_encoder.endStructure(local_serialDesc)
    }
}
