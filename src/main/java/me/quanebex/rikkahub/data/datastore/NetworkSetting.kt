/*
 * Serializable network options; auto-retry is on unless set otherwise.
 */
package me.quanebex.rikkahub.data.datastore

import kotlinx.serialization.Serializable

@Serializable
data class NetworkSetting(
    val userAgent: String = "",
    val proxyUrl: String = "",
    val proxyUsername: String = "",
    val proxyPassword: String = "",
    val enableAutoRetry: Boolean = true
)
