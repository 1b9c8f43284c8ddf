/*
 * An avatar that an edit form picks (the chat list's merged setters store it); its kinds come with
 * the pages that draw one.
 */
package me.quanebex.rikkahub.data.model

import kotlinx.serialization.Serializable

@Serializable
sealed class Avatar {
    /** An emoji picked in the emoji picker (the assistant's page). */
    @Serializable
    data class Emoji(val content: String) : Avatar()
}
