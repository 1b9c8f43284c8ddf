// The serializers and descriptor used here are internal to the serialization runtime.
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package me.quanebex.ai.ui

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.nullable

/**
 * Converts StreamChunk.ReasoningDelta to and from the "reasoning_delta" structure. Element indices
 * 0 to 3 (id, text, metadata, reasoningType) are shared by the descriptor, childSerializers and
 * the decode loop, so a change to one must be made in all three.
 */
object `StreamChunk$ReasoningDelta$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<StreamChunk.ReasoningDelta> {
    /**
     * The element count 4 and the order of the addElement calls fix the indices. The second
     * argument marks optionality: id and text are required, while metadata and reasoningType may
     * be missing from the input.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("reasoning_delta", this, 4).apply {
        addElement("id", false)
        addElement("text", false)
        addElement("metadata", true)
        addElement("reasoningType", true)
    }
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        // Only slot 3 of the class's $childSerializers is read, which matches the reasoningType
        // element index. The other three slots are filled with fixed serializers instead.
        val lazySerializers = StreamChunk.ReasoningDelta.`$childSerializers`
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.json.JsonObjectSerializer.nullable,
            lazySerializers[3].value
        )
    }
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): StreamChunk.ReasoningDelta {
        val local_serialDesc: kotlinx.serialization.descriptors.SerialDescriptor = descriptor
        val composite_decoder: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(local_serialDesc)
        val lazySerializers = StreamChunk.ReasoningDelta.`$childSerializers`
        // Each element read ORs in the bit 1 shl index. For example, input holding only id and
        // reasoningType gives 1 or 8 = 9. Elements that are never read keep a null value and a
        // clear bit.
        var local_bitMask: Int = 0
        var id: String? = null
        var text: String? = null
        var metadata: kotlinx.serialization.json.JsonObject? = null
        var reasoningType: me.quanebex.ai.ui.ReasoningType? = null
        while (true) {
            // Indices may arrive in any order. A result of -1 means there are no more elements,
            // and any index above 3 throws UnknownFieldException.
            val index: Int = composite_decoder.decodeElementIndex(local_serialDesc)
            when (index) {
                0 -> {
                    local_bitMask = (local_bitMask or 1)
                    id = composite_decoder.decodeStringElement(local_serialDesc, 0)
                }
                1 -> {
                    local_bitMask = (local_bitMask or 2)
                    text = composite_decoder.decodeStringElement(local_serialDesc, 1)
                }
                2 -> {
                    local_bitMask = (local_bitMask or 4)
                    // The metadata read so far is passed as the previous value, and a JSON null
                    // decodes to null. A non-object value is not accepted by JsonObjectSerializer.
                    metadata = composite_decoder.decodeNullableSerializableElement(local_serialDesc, 2, kotlinx.serialization.json.JsonObjectSerializer, metadata)
                }
                3 -> {
                    local_bitMask = (local_bitMask or 8)
                    // The cast is unchecked because the array entry's value is typed as a
                    // serializer of an unknown type.
                    reasoningType = composite_decoder.decodeSerializableElement(local_serialDesc, 3, lazySerializers[3].value as DeserializationStrategy<me.quanebex.ai.ui.ReasoningType>, reasoningType)
                }
                -1 -> break
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        // This must run after the loop exits so the decoder closes the structure it opened.
        composite_decoder.endStructure(local_serialDesc)
        // The mask and the raw values, null where an element was not read, are handed to the
        // constructor together.
        return StreamChunk.ReasoningDelta(local_bitMask, id, text, metadata, reasoningType, null)
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: StreamChunk.ReasoningDelta) {
        val local_serialDesc: kotlinx.serialization.descriptors.SerialDescriptor = descriptor
        val composite_encoder: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(local_serialDesc)
        // Field writing is delegated to the class's own write method. It must be called between
        // beginStructure and endStructure and with this same descriptor, so that its indices
        // match.
        StreamChunk.ReasoningDelta.`write$Self$ai`(value, composite_encoder, local_serialDesc)
        composite_encoder.endStructure(local_serialDesc)
    }
}
