// The serializers and descriptor used here are internal to the serialization runtime.
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package me.quanebex.ai.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Converts StreamChunk.ServerToolInputEnd to and from "server_tool_input_end", a structure whose
 * only element is the required id.
 */
object `StreamChunk$ServerToolInputEnd$$serializer` : GeneratedSerializer<StreamChunk.ServerToolInputEnd> {
    /**
     * With a count of 1, id is index 0, which is the only index the decode loop accepts.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("server_tool_input_end", this, 1).apply {
        addElement("id", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // The array holds a single entry, the string serializer for id.
        return arrayOf(
            StringSerializer
        )
    }
    override fun deserialize(decoder: Decoder): StreamChunk.ServerToolInputEnd {
        val local_serialDesc: SerialDescriptor = descriptor
        val composite_decoder: CompositeDecoder = decoder.beginStructure(local_serialDesc)
        // Only bit 1 can be set, so the mask is 1 when id was read and 0 when the input held no
        // elements.
        var local_bitMask: Int = 0
        var id: String? = null
        while (true) {
            // A result of -1 ends the loop, and any index other than 0 throws
            // UnknownFieldException.
            val index: Int = composite_decoder.decodeElementIndex(local_serialDesc)
            when (index) {
                0 -> {
                    local_bitMask = (local_bitMask or 1)
                    id = composite_decoder.decodeStringElement(local_serialDesc, 0)
                }
                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed once the loop has ended.
        composite_decoder.endStructure(local_serialDesc)
        // Id stays null when it was not read, and the mask shows that through its clear bit.
        return StreamChunk.ServerToolInputEnd(local_bitMask, id, null)
    }
    override fun serialize(encoder: Encoder, value: StreamChunk.ServerToolInputEnd) {
        val local_serialDesc: SerialDescriptor = descriptor
        val composite_encoder: CompositeEncoder = encoder.beginStructure(local_serialDesc)
        // The class's write method writes id between the begin and end structure calls.
        StreamChunk.ServerToolInputEnd.`write$Self$ai`(value, composite_encoder, local_serialDesc)
        composite_encoder.endStructure(local_serialDesc)
    }
}
