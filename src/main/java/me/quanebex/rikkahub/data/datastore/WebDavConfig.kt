/*
 * Where backups go over WebDAV, and the account for it.
 */
package me.quanebex.rikkahub.data.datastore

import kotlinx.serialization.Serializable

@Serializable
data class WebDavConfig(
    val url: String = "",
    val username: String = "",
    val password: String = "",
)
