/*
 * Converts StreamChunk.ToolCallOutput to and from kotlinx.serialization formats under the serial
 * name tool_call_output, with two required strings, id and output. deserialize reads the elements
 * in any order by their descriptor indices, stores each with a bit in set, and passes the mask and
 * values to the ToolCallOutput constructor. serialize opens the structure, calls `write$Self$ai`
 * to write the fields, then closes it.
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
object StreamChunkToolCallOutputSerializer : GeneratedSerializer<StreamChunk.ToolCallOutput> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tool_call_output", this, 2).apply {
            addElement("id", isOptional = false)
            // Neither element is optional, so complete input sets both bits, giving set = 0x03.
            addElement("output", isOptional = false)
        }

    /**
     * Index 0 is id and index 1 is output. Both are non-null strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): StreamChunk.ToolCallOutput {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        // One bit per decoded element, passed on to the constructor
        var set = 0
        var id: String? = null
        var output: String? = null
        var index = 0
        var continueDecoding = true
        while (continueDecoding) {
            index = decoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                0 -> { id = decoder.decodeStringElement(descriptor, 0); set = set or 0x01 }
                // Example: input with output only gives set = 0x02, with id still null when the
                // constructor runs.
                1 -> { output = decoder.decodeStringElement(descriptor, 1); set = set or 0x02 }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(descriptor)
        return StreamChunk.ToolCallOutput(set, id, output, null)
    }

    override fun serialize(encoder: Encoder, value: StreamChunk.ToolCallOutput) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        // Writes the fields through the encoder returned by beginStructure. endStructure must
        // follow it.
        StreamChunk.ToolCallOutput.`write$Self$ai`(value, encoder, descriptor)
        encoder.endStructure(descriptor)
    }
}
