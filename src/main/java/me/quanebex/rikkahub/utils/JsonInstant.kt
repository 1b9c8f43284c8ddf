/*
 * The app's JSON: the same encoding as the messages stored in the database, so that a value
 * encoded here can be looked for in their text.
 */
package me.quanebex.rikkahub.utils

import kotlinx.serialization.json.Json

val JsonInstant = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
