/*
 * Converts SubscriptionsAcknowledgedNotificationParams to and from a structure of two elements:
 * the SubscriptionFilter under notifications at index 0, and an optional JSON object under the
 * serial name _meta at index 1. Serialization writes both elements in index order. Deserialization
 * collects them in whatever order the decoder supplies them, then builds the params object in one
 * constructor call. The descriptor's element names and optional flags decide which keys appear in
 * the encoded form, and childSerializers must keep the same index order.
 */
@file:OptIn(InternalSerializationApi::class)

package io.modelcontextprotocol.kotlin.sdk.types

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

/**
 * Serializer for [SubscriptionsAcknowledgedNotificationParams].
 */
public object SubscriptionsAcknowledgedNotificationParamsSerializer :
    GeneratedSerializer<SubscriptionsAcknowledgedNotificationParams> {
    override fun serialize(encoder: Encoder, `value`: SubscriptionsAcknowledgedNotificationParams) {
        val descriptor = `descriptor`
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, SubscriptionFilter.serializer(), `value`.notifications)
        // The nullable encoding path lets a null meta be written as an explicit null rather than
        // being handed to JsonObjectSerializer.
        output.encodeNullableSerializableElement(descriptor, 1, JsonObjectSerializer, `value`.meta)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SubscriptionsAcknowledgedNotificationParams {
        val descriptor = `descriptor`
        val input = decoder.beginStructure(descriptor)
        var local0: SubscriptionFilter? = null
        var local1: JsonObject? = null
        var bitMask0 = 0
        var done = false
        while (!done) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> done = true
                0 -> {
                    local0 = input.decodeSerializableElement(descriptor, 0, SubscriptionFilter.serializer(), local0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }

                1 -> {
                    // A present _meta key holding null decodes to null here, which gives the same
                    // result as the key being absent.
                    local1 = input.decodeNullableSerializableElement(descriptor, 1, JsonObjectSerializer, local1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Notifications is required, so input that lacks it throws NullPointerException at this
        // assertion.
        val local2_ = local0!!
        val local3_ = local1
        return SubscriptionsAcknowledgedNotificationParams(
            notifications = local2_,
            meta = local3_
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SubscriptionFilter.serializer(),
        JsonObjectSerializer.nullable
    )

    override val `descriptor`: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "io.modelcontextprotocol.kotlin.sdk.types.SubscriptionsAcknowledgedNotificationParams", this, 2).also { result ->
        result.addElement("notifications", false)
        result.addElement("_meta", true)
    }
}
