/*
 * Holds a single key string, empty when the field is absent.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.serialization.Serializable

    @Serializable
    data class KeyData(
        val key: String = ""
    )
