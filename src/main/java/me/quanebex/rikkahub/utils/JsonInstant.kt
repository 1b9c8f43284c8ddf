/*
 * The app's JSON instance (the queued-attachment cleanup encodes a URL with it to look for it in
 * the stored messages' text).
 */
package me.quanebex.rikkahub.utils

import kotlinx.serialization.json.Json

val JsonInstant = Json { ignoreUnknownKeys = true }
