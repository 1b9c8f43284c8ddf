/*
 * Converts SubscriptionsListenRequest to and from a two-element structure, with the listen params
 * at index 0 and the method at index 1. Serialization writes both elements in index order and
 * always includes method. Deserialization reads elements in whatever order the decoder reports
 * them and rejects indices it does not know. It then picks a constructor call depending on whether
 * method was present. The layout matches the acknowledged-notification serializer; only the params
 * type and serial name differ.
 */
@file:OptIn(InternalSerializationApi::class)

package io.modelcontextprotocol.kotlin.sdk.types

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [SubscriptionsListenRequest].
 */
public object SubscriptionsListenRequestSerializer : GeneratedSerializer<SubscriptionsListenRequest> {
    override fun serialize(encoder: Encoder, `value`: SubscriptionsListenRequest) {
        val descriptor = `descriptor`
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, SubscriptionsListenRequestParams.serializer(), `value`.params)
        output.encodeSerializableElement(descriptor, 1, MethodSerializer, `value`.method)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SubscriptionsListenRequest {
        val descriptor = `descriptor`
        val input = decoder.beginStructure(descriptor)
        var local0: SubscriptionsListenRequestParams? = null
        var local1: Method? = null
        var bitMask0 = 0
        var done = false
        while (!done) {
            // Element indices follow the descriptor's addElement order, so 0 is params and 1 is
            // method, and -1 means the structure is finished.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> done = true
                0 -> {
                    local0 = input.decodeSerializableElement(descriptor, 0,
                        SubscriptionsListenRequestParams.serializer(), local0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }

                1 -> {
                    local1 = input.decodeSerializableElement(descriptor, 1, MethodSerializer, local1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Without a params element, local0 stays null and this assertion throws
        // NullPointerException, so params is effectively required on input.
        val local2_ = local0!!
        val local3_ = local1
        // A missing method falls back to the constructor's default
        return if (local3_ == null) {
            SubscriptionsListenRequest(params = local2_)
        } else {
            SubscriptionsListenRequest(
                params = local2_,
                method = local3_
            )
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SubscriptionsListenRequestParams.serializer(),
        MethodSerializer
    )

    /**
     * The serial name passed here is the full class name, and the element count of 2 must match
     * the two addElement calls below.
     */
    override val `descriptor`: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "io.modelcontextprotocol.kotlin.sdk.types.SubscriptionsListenRequest", this, 2).also { result ->
        result.addElement("params", false)
        result.addElement("method", true)
    }
}
