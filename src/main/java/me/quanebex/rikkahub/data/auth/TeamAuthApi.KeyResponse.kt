/*
 * Key reply envelope: success, message, and KeyData that is null when absent.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.Serializable

    @Serializable
    data class KeyResponse(
        val success: Boolean = false,
        val message: String = "",
        val data: KeyData? = null
    )
