/*
 * Guest session reply envelope; data defaults to null when absent, so callers null-check it.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.Serializable

    @Serializable
    data class GuestSessionResponse(
        val success: Boolean = false,
        val message: String = "",
        val data: GuestSessionData? = null
    )
