/*
 * Converts StreamChunk.ServerToolStart to and from any kotlinx.serialization format under the
 * serial name server_tool_start, with four elements: id, toolName, input and metadata. The
 * descriptor fixes each element's name and index, and childSerializers gives one serializer per
 * index in the same order. deserialize reads elements by those indices into locals and a presence
 * mask, then builds the object from them. serialize opens a structure, lets `write$Self$ai` write
 * the fields, and closes it.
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
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
object StreamChunkServerToolStartSerializer : GeneratedSerializer<StreamChunk.ServerToolStart> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("server_tool_start", this, 4).apply {
            addElement("id", isOptional = false)
            addElement("toolName", isOptional = false)
            addElement("input", isOptional = true)
            addElement("metadata", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        JsonElement.serializer().nullable,
        JsonObject.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): StreamChunk.ServerToolStart {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        // One bit per decoded element, passed on to the constructor
        var set = 0
        var id: String? = null
        var toolName: String? = null
        var input: JsonElement? = null
        var metadata: JsonObject? = null
        var index = 0
        var continueDecoding = true
        while (continueDecoding) {
            // Elements come back in whatever order the input holds them, and DECODE_DONE marks the
            // end of the object.
            index = decoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                0 -> { id = decoder.decodeStringElement(descriptor, 0); set = set or 0x01 }
                1 -> { toolName = decoder.decodeStringElement(descriptor, 1); set = set or 0x02 }
                // Example: an object with id, toolName and input but no metadata gives set = 0x01
                // | 0x02 | 0x04 = 0x07, and metadata stays null. The current value is passed in as
                // the previous value.
                2 -> { input = decoder.decodeNullableSerializableElement(descriptor, 2, JsonElement.serializer(), input); set = set or 0x04 }
                3 -> { metadata = decoder.decodeNullableSerializableElement(descriptor, 3, JsonObject.serializer(), metadata); set = set or 0x08 }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(descriptor)
        // If a required element never appeared, its local is still null and its bit is clear when
        // the mask reaches the constructor.
        return StreamChunk.ServerToolStart(set, id, toolName, input, metadata, null)
    }

    override fun serialize(encoder: Encoder, value: StreamChunk.ServerToolStart) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        StreamChunk.ServerToolStart.`write$Self$ai`(value, encoder, descriptor)
        encoder.endStructure(descriptor)
    }
}
