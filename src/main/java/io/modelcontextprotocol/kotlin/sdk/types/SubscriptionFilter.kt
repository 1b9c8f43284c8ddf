package io.modelcontextprotocol.kotlin.sdk.types

import kotlinx.serialization.Serializable

/**
 * Filter describing which change notifications a subscription opts into.
 */
@Serializable
public data class SubscriptionFilter(
    /**
     * Opt-in for tool list change notifications.
     */
    val toolsListChanged: Boolean? = null,
    /**
     * Opt-in for prompt list change notifications.
     */
    val promptsListChanged: Boolean? = null,
    /**
     * Opt-in for resource list change notifications.
     */
    val resourcesListChanged: Boolean? = null,
    /**
     * Resources subscribed to.
     */
    val resourceSubscriptions: List<String>? = null,
)
