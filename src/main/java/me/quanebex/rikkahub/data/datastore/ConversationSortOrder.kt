/*
 * How the chat drawer orders an assistant's conversations; the choice is kept in the settings.
 */
package me.quanebex.rikkahub.data.datastore

import kotlinx.serialization.Serializable

@Serializable
enum class ConversationSortOrder {
    /** The most recently changed first. */
    UPDATED,

    /** The most recently started first. */
    CREATED,

    /** By title, A to Z. */
    TITLE,
}
