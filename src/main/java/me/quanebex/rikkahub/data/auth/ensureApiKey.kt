/*
 * Uses the access token to look up a token by a fixed name, posts a create request when it is
 * absent, then asks the server for that token's key.
 */
package me.quanebex.rikkahub.data.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

// Finds the app's token on the server, creating it if missing, and fetches its key.
internal suspend fun ensureApiKey(baseUrl: String, accessToken: String): String? = withContext(Dispatchers.IO) {
    val base = baseUrl.base()
    var token = listTokens(base, accessToken).firstOrNull { it.name == "dousha-cat-android" }
    if (token == null) {
        val body = json.encodeToString(CreateTokenBody("dousha-cat-android", 0, -1, true, false))
        request("$base/api/token/", "POST", body, accessToken)
        // The create reply is ignored, so the new token's id is found by listing again.
        token = listTokens(base, accessToken).firstOrNull { it.name == "dousha-cat-android" }
    }
    // If the token is still absent after creation, the function returns null rather than throwing.
    val id = token?.id ?: return@withContext null
    // The key request has an empty body, and a blank key is turned into null.
    json.decodeFromString<KeyResponse>(request("$base/api/token/$id/key", "POST", "", accessToken)).data?.key
        ?.takeIf { it.isNotBlank() }
}
