/*
 * Declares kotlinx.serialization shapes for a login request, its token response and a key
 * response; only KeyData is public, so it alone can be used outside this class.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.Serializable

class TeamAuthApi {


    @Serializable
    private data class LoginBody(val username: String, val password: String)

    @Serializable
    private data class LoginData(val access_token: String? = null)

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
}
