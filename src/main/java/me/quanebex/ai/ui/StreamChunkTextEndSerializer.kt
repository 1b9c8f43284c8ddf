/*
 * Converts StreamChunk.TextEnd, which carries a single required id string, to and from
 * kotlinx.serialization formats under the serial name text_end. deserialize loops over the element
 * indices the decoder reports, keeps id and a one-bit mask, and passes both to the TextEnd
 * constructor. serialize puts `write$Self$ai` between opening and closing the structure.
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
object StreamChunkTextEndSerializer : GeneratedSerializer<StreamChunk.TextEnd> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("text_end", this, 1).apply {
            addElement("id", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): StreamChunk.TextEnd {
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
                // A repeated id key overwrites the earlier value, and the bit is already set. If
                // id never appears, set stays 0 and id stays null.
                0 -> { id = decoder.decodeStringElement(descriptor, 0); set = set or 0x01 }
                else -> throw UnknownFieldException(index)
            }
        }
        // Pairs with beginStructure above. Skipping it would leave the decoder inside the object.
        decoder.endStructure(descriptor)
        return StreamChunk.TextEnd(set, id, null)
    }

    override fun serialize(encoder: Encoder, value: StreamChunk.TextEnd) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        StreamChunk.TextEnd.`write$Self$ai`(value, encoder, descriptor)
        encoder.endStructure(descriptor)
    }
}
