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
 * Converts StreamChunk.ReasoningEnd to and from "reasoning_end". Index 0 is the required id, and
 * index 1 is metadata, which is optional and nullable.
 */
object `StreamChunk$ReasoningEnd$$serializer` : GeneratedSerializer<StreamChunk.ReasoningEnd> {
    /**
     * The element count 2 and the order of the addElement calls define the indices that
     * childSerializers and deserialize rely on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("reasoning_end", this, 2).apply {
        addElement("id", false)
        addElement("metadata", true)
    }
    /**
     * Nothing here comes from the class's $childSerializers, because both element serializers are
     * fixed. Metadata uses the nullable wrapper so that a JSON null is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            JsonObjectSerializer.nullable
        )
    }
    override fun deserialize(decoder: Decoder): StreamChunk.ReasoningEnd {
        val local_serialDesc: SerialDescriptor = descriptor
        val composite_decoder: CompositeDecoder = decoder.beginStructure(local_serialDesc)
        // Bit 1 marks id and bit 2 marks metadata. For example, input with only id gives a mask of
        // 1, and empty input gives 0.
        var local_bitMask: Int = 0
        var id: String? = null
        var metadata: JsonObject? = null
        while (true) {
            // The loop runs until -1, and any index other than 0 or 1 throws
            // UnknownFieldException.
            val index: Int = composite_decoder.decodeElementIndex(local_serialDesc)
            when (index) {
                0 -> {
                    local_bitMask = (local_bitMask or 1)
                    id = composite_decoder.decodeStringElement(local_serialDesc, 0)
                }
                1 -> {
                    local_bitMask = (local_bitMask or 2)
                    // The metadata held so far is passed as the previous value for this element.
                    metadata = composite_decoder.decodeNullableSerializableElement(local_serialDesc, 1, JsonObjectSerializer, metadata)
                }
                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        composite_decoder.endStructure(local_serialDesc)
        // Values that were never read stay null, and their absence shows only through the clear
        // bits in the mask.
        return StreamChunk.ReasoningEnd(local_bitMask, id, metadata, null)
    }
    override fun serialize(encoder: Encoder, value: StreamChunk.ReasoningEnd) {
        val local_serialDesc: SerialDescriptor = descriptor
        val composite_encoder: CompositeEncoder = encoder.beginStructure(local_serialDesc)
        // Writing the fields is left to the class's write method, which is called between the
        // start and end of the structure.
        StreamChunk.ReasoningEnd.`write$Self$ai`(value, composite_encoder, local_serialDesc)
        composite_encoder.endStructure(local_serialDesc)
    }
}
