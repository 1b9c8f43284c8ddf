/*
 * MCP subscription messages: the subscriptions/listen request and its acknowledgement are
 * encoded and decoded with the SDK's McpJson through their serializer files.
 */
package io.modelcontextprotocol.kotlin.sdk.types

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

class SubscriptionsTest {
    @Test
    fun listenRequestAndAcknowledgementRoundTrip() {
        val request = SubscriptionsListenRequest(
            SubscriptionsListenRequestParams(SubscriptionFilter(toolsListChanged = true, resourceSubscriptions = listOf("file:///notes.md"))),
        )
        val requestJson = McpJson.encodeToString(SubscriptionsListenRequest.serializer(), request)
        assertEquals(
            """{"params":{"notifications":{"toolsListChanged":true,"resourceSubscriptions":["file:///notes.md"]}},"method":"subscriptions/listen"}""",
            requestJson,
        )
        assertEquals(request, McpJson.decodeFromString(SubscriptionsListenRequest.serializer(), requestJson))

        // A server's acknowledgement, its method left out as the default allows.
        val ack = McpJson.decodeFromString(
            SubscriptionsAcknowledgedNotification.serializer(),
            """{"params":{"notifications":{"toolsListChanged":true},"_meta":{"trace":"7"}}}""",
        )
        assertEquals(SubscriptionFilter(toolsListChanged = true), ack.params.notifications)
        assertEquals(buildJsonObject { put("trace", JsonPrimitive("7")) }, ack.params.meta)
        assertEquals(Method.Custom("notifications/subscriptions/acknowledged"), ack.method)
        assertEquals(
            """{"params":{"notifications":{"toolsListChanged":true},"_meta":{"trace":"7"}},"method":"notifications/subscriptions/acknowledged"}""",
            McpJson.encodeToString(SubscriptionsAcknowledgedNotification.serializer(), ack),
        )
    }
}
