/*
 * Serializable registration request; none of its five string fields has a default, so decoding
 * needs every key present.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.quanebex.rikkahub.data.auth.TeamAuthApi.RegisterBody")
data class RegisterBody(
    val username: String,
    val password: String,
    val phone: String,
    val email: String,
    val verification_code: String,
)
