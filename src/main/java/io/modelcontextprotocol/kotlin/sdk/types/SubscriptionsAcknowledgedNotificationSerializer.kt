/*
 * Converts SubscriptionsAcknowledgedNotification to and from a structured encoding with two
 * elements, params at index 0 and method at index 1, both defined by the descriptor at the bottom.
 * Serialization writes both elements in index order between beginStructure and endStructure.
 * Deserialization loops over whatever indices the decoder reports, in any order, until the end
 * marker. childSerializers must list the element serializers in the same index order as the
 * descriptor, because the generated-serializer machinery pairs them by position.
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
 * Serializer for [SubscriptionsAcknowledgedNotification].
 */
public object SubscriptionsAcknowledgedNotificationSerializer :
    GeneratedSerializer<SubscriptionsAcknowledgedNotification> {
    override fun serialize(encoder: Encoder, `value`: SubscriptionsAcknowledgedNotification) {
        val descriptor = `descriptor`
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, SubscriptionsAcknowledgedNotificationParams.serializer(),
            `value`.params)
        // Method is written unconditionally, even when it holds the constructor default, so the
        // encoded form always carries it.
        output.encodeSerializableElement(descriptor, 1, MethodSerializer, `value`.method)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SubscriptionsAcknowledgedNotification {
        val descriptor = `descriptor`
        val input = decoder.beginStructure(descriptor)
        var local0:
        SubscriptionsAcknowledgedNotificationParams? = null
        var local1: Method? = null
        var bitMask0 = 0
        var done = false
        while (!done) {
            // The decoder may report elements in any order. -1 marks the end of the structure, and
            // any index other than 0 or 1 is rejected with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> done = true
                0 -> {
                    local0 = input.decodeSerializableElement(descriptor, 0,
                        SubscriptionsAcknowledgedNotificationParams.serializer(), local0)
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
        // Params is declared required, so input without it leaves local0 null and this assertion
        // throws NullPointerException instead of building a partial object.
        val local2_ = local0!!
        val local3_ = local1
        // A missing method falls back to the constructor's default
        return if (local3_ == null) {
            SubscriptionsAcknowledgedNotification(params = local2_)
        } else {
            SubscriptionsAcknowledgedNotification(
                params = local2_,
                method = local3_
            )
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SubscriptionsAcknowledgedNotificationParams.serializer(),
        MethodSerializer
    )

    override val `descriptor`: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "io.modelcontextprotocol.kotlin.sdk.types.SubscriptionsAcknowledgedNotification", this, 2).also { result ->
        result.addElement("params", false)
        // The true flag marks method as optional, which lets input omit it and matches the null
        // check on local3_ above.
        result.addElement("method", true)
    }
}
