/*
 * Converts StreamChunk.ToolCallEnd, whose only element is a required id string, to and from
 * kotlinx.serialization formats under the serial name tool_call_end. deserialize collects id and a
 * one-bit presence mask until the decoder reports DECODE_DONE, then builds the object from both.
 * serialize brackets `write$Self$ai` with beginStructure and endStructure on the same descriptor.
 */
package me.quanebex.ai.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object StreamChunkToolCallEndSerializer : GeneratedSerializer<StreamChunk.ToolCallEnd> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tool_call_end", this, 1).apply {
            addElement("id", isOptional = false)
        }

    /**
     * Holds a single entry because the descriptor declares one element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): StreamChunk.ToolCallEnd {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        // One bit per decoded element, passed on to the constructor
        var set = 0
        var id: String? = null
        var index = 0
        var continueDecoding = true
        while (continueDecoding) {
            index = decoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                // Bit 0x01 is the only one that can be set. An empty object leaves set at 0 and id
                // null.
                0 -> { id = decoder.decodeStringElement(descriptor, 0); set = set or 0x01 }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened above. It has to run after the loop has consumed every
        // element.
        decoder.endStructure(descriptor)
        return StreamChunk.ToolCallEnd(set, id, null)
    }

    override fun serialize(encoder: Encoder, value: StreamChunk.ToolCallEnd) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        StreamChunk.ToolCallEnd.`write$Self$ai`(value, encoder, descriptor)
        encoder.endStructure(descriptor)
    }
}
