/*
 * The MCP subscription messages: the client's subscriptions/listen request, which names the change
 * notifications it wants in a SubscriptionFilter, and the server's acknowledgement of it. They are
 * read and written by the serializer files beside this one; the SDK (kotlin-sdk-core) supplies
 * Method and its serializer.
 */
package io.modelcontextprotocol.kotlin.sdk.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Asks the server to send the change notifications that [params] opt into.
 */
@Serializable(with = SubscriptionsListenRequestSerializer::class)
public data class SubscriptionsListenRequest(
    val params: SubscriptionsListenRequestParams,
    val method: Method = Method.Custom("subscriptions/listen"),
)

/**
 * The notifications a listen request opts into, with the optional `_meta` object.
 */
@Serializable
public data class SubscriptionsListenRequestParams(
    val notifications: SubscriptionFilter,
    @SerialName("_meta")
    val meta: JsonObject? = null,
)

/**
 * The server's answer to a listen request, telling which subscriptions it took.
 */
@Serializable(with = SubscriptionsAcknowledgedNotificationSerializer::class)
public data class SubscriptionsAcknowledgedNotification(
    val params: SubscriptionsAcknowledgedNotificationParams,
    val method: Method = Method.Custom("notifications/subscriptions/acknowledged"),
)

/**
 * The subscriptions the server took, with the optional `_meta` object.
 */
@Serializable(with = SubscriptionsAcknowledgedNotificationParamsSerializer::class)
public data class SubscriptionsAcknowledgedNotificationParams(
    val notifications: SubscriptionFilter,
    val meta: JsonObject? = null,
)
