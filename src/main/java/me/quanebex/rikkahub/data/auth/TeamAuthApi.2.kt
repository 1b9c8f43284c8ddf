/*
 * Declares kotlinx.serialization shapes for a login response and a key response, and for a
 * guest-session exchange: GuestSessionData reads a serialized session and GuestSessionBody is
 * written out as a request payload; only KeyData is public, so it alone can be used outside this
 * class. Left out of the build: the built code uses the other shape of each of these types
 * (TeamAuthApi.kt, LoginResponse.kt, TeamAuthApi.KeyData.kt, TeamAuthApi.KeyResponse.kt), and
 * its login request and login data now stand at top level in UserApi.kt.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class TeamAuthApi {

    /**
     * Every field has a default, so a JSON body that omits one still decodes, with success falling
     * back to false.
     */
    @Serializable
    private data class LoginResponse(
        val success: Boolean = false,
        val message: String = "",
        val data: LoginData? = null
    )

    @Serializable
    data class KeyData(
        val success: Boolean = false,
        val message: String = "",
        val chat_ids: String = "",
        val fetch_ids: String? = null
    )

    @Serializable
    private data class KeyResponse(
        val success: Boolean = false,
        val message: String = "",
        val data: KeyData? = null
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
}
