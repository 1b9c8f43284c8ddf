/*
 * Guest session payload; defaults let absent JSON fields decode as empty or zero.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.Serializable

    @Serializable
    data class GuestSessionData(
        val token: String = "",
        val expires_at: Long = 0,
        val quota: Int = 0
    )
