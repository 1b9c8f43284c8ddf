/*
 * Converts StreamChunk.TextStart to and from kotlinx.serialization formats under the serial name
 * text_start, with a required id and an optional metadata object. Decoding follows the indices the
 * descriptor assigns, fills a local and a mask bit for each element met, and passes them to the
 * TextStart constructor. Encoding opens a structure, delegates the field writes to `write$Self$ai`
 * and closes the structure again.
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
object StreamChunkTextStartSerializer : GeneratedSerializer<StreamChunk.TextStart> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("text_start", this, 2).apply {
            addElement("id", isOptional = false)
            // Optional, so metadata may be absent, null or an object. Only absence leaves its bit
            // clear.
            addElement("metadata", isOptional = true)
        }

    /**
     * The order must match the descriptor: String at index 0 and nullable JsonObject at index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        JsonObject.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): StreamChunk.TextStart {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        // One bit per decoded element, passed on to the constructor
        var set = 0
        var id: String? = null
        var metadata: JsonObject? = null
        var index = 0
        var continueDecoding = true
        while (continueDecoding) {
            index = decoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                0 -> { id = decoder.decodeStringElement(descriptor, 0); set = set or 0x01 }
                // Example: input holding only id ends with set = 0x01 and metadata null. Adding a
                // metadata object makes set 0x03. The existing metadata is passed as the previous
                // value.
                1 -> { metadata = decoder.decodeNullableSerializableElement(descriptor, 1, JsonObject.serializer(), metadata); set = set or 0x02 }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(descriptor)
        return StreamChunk.TextStart(set, id, metadata, null)
    }

    override fun serialize(encoder: Encoder, value: StreamChunk.TextStart) {
        val descriptor = descriptor
        // `write$Self$ai` writes through the CompositeEncoder returned here, so beginStructure
        // must come before it and endStructure after it.
        val encoder = encoder.beginStructure(descriptor)
        StreamChunk.TextStart.`write$Self$ai`(value, encoder, descriptor)
        encoder.endStructure(descriptor)
    }
}
