/*
 * A link's text and URL, with optional leading prefix text.
 */
package me.quanebex.rikkahub.data.datastore

data class DescriptionLink(
    val prefix: String = "",
    val text: String,
    val url: String,
)
