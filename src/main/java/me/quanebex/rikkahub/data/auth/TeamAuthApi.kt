/*
 * Holds the shapes for a guest-session and token exchange: GuestSessionData reads a serialized
 * session, GuestSession is its public form, and the two body classes are written out as request
 * payloads.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class TeamAuthApi {
    data class GuestSession(
        val token: String,
        val expiresAt: Long,
        val quota: Int,
    )

    /**
     * Every field has a default, so a payload missing one still decodes.
     */
    @Serializable
    private class GuestSessionData(
        val token: String = "",
        @SerialName("expires_at") val expiresAt: Long = 0,
        val quota: Int = 0,
    )

    @Serializable
    private data class GuestSessionBody(val device_id: String)

    /**
     * The snake_case property names are used as the serialized keys as they stand.
     */
    @Serializable
    private data class CreateTokenBody(
        val name: String,
        val remain_quota: Int,
        val expired_time: Long,
        val unlimited_quota: Boolean,
        val model_limits_enabled: Boolean,
        val model_limits: String = "",
        val allow_ips: String = "",
        val group: String = "",
    )

}
