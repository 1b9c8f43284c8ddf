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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

/**
 * Converts StreamChunk.ReasoningStart to and from "reasoning_start". It has the same elements as
 * the delta serializer but without text, so reasoningType sits at index 2 here rather than 3.
 */
object `StreamChunk$ReasoningStart$$serializer` : GeneratedSerializer<StreamChunk.ReasoningStart> {
    /**
     * There are three elements: id is required, while metadata and reasoningType are optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("reasoning_start", this, 3).apply {
        addElement("id", false)
        addElement("metadata", true)
        addElement("reasoningType", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 2 of the class's $childSerializers supplies the reasoningType serializer. That slot
        // number has to equal the element index in the descriptor.
        val lazySerializers = StreamChunk.ReasoningStart.`$childSerializers`
        return arrayOf(
            StringSerializer,
            JsonObjectSerializer.nullable,
            lazySerializers[2].value
        )
    }
    override fun deserialize(decoder: Decoder): StreamChunk.ReasoningStart {
        val local_serialDesc: SerialDescriptor = descriptor
        val composite_decoder: CompositeDecoder = decoder.beginStructure(local_serialDesc)
        val lazySerializers = StreamChunk.ReasoningStart.`$childSerializers`
        // Bits 1, 2 and 4 mark id, metadata and reasoningType. For example, reading id and
        // reasoningType yields 1 or 4 = 5.
        var local_bitMask: Int = 0
        var id: String? = null
        var metadata: JsonObject? = null
        var reasoningType: me.quanebex.ai.ui.ReasoningType? = null
        while (true) {
            // The decoder may return indices in any order. A result of -1 ends the loop, and any
            // index outside 0 to 2 throws UnknownFieldException.
            val index: Int = composite_decoder.decodeElementIndex(local_serialDesc)
            when (index) {
                0 -> {
                    local_bitMask = (local_bitMask or 1)
                    id = composite_decoder.decodeStringElement(local_serialDesc, 0)
                }
                1 -> {
                    local_bitMask = (local_bitMask or 2)
                    // A JSON null is stored as null, and the previously held metadata is passed as
                    // the previous value.
                    metadata = composite_decoder.decodeNullableSerializableElement(local_serialDesc, 1, JsonObjectSerializer, metadata)
                }
                2 -> {
                    local_bitMask = (local_bitMask or 4)
                    // The array entry's value is read again here and cast, because the array only
                    // holds serializers of an unknown type.
                    reasoningType = composite_decoder.decodeSerializableElement(local_serialDesc, 2, lazySerializers[2].value as DeserializationStrategy<me.quanebex.ai.ui.ReasoningType>, reasoningType)
                }
                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed only after the loop has consumed every element.
        composite_decoder.endStructure(local_serialDesc)
        // The mask, id, metadata and reasoningType are passed in index order, with null for
        // anything not read.
        return StreamChunk.ReasoningStart(local_bitMask, id, metadata, reasoningType, null)
    }
    override fun serialize(encoder: Encoder, value: StreamChunk.ReasoningStart) {
        val local_serialDesc: SerialDescriptor = descriptor
        val composite_encoder: CompositeEncoder = encoder.beginStructure(local_serialDesc)
        // The class's write method emits the fields; it runs between beginStructure and
        // endStructure with the same descriptor.
        StreamChunk.ReasoningStart.`write$Self$ai`(value, composite_encoder, local_serialDesc)
        composite_encoder.endStructure(local_serialDesc)
    }
}
