/*
 * HTTP helpers shared by the media generation providers: a JSON POST body, a call that returns the
 * reply as a JSON object or throws, and an image input turned into the URL a provider accepts.
 */
package me.quanebex.mediagen.provider.providers

import java.io.File
import java.net.URI
import java.net.URLConnection
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import me.quanebex.mediagen.model.MediaGenerationInput
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Makes this a POST of [body] as `application/json`.
 */
fun Request.Builder.postJson(body: JsonObject): Request.Builder =
    post(body.toString().toRequestBody("application/json".toMediaType()))

/**
 * Runs [request] off the calling thread and returns the reply's JSON object. A status outside
 * 2xx throws with [label], the setting's name, the status and the reply's text.
 */
suspend fun OkHttpClient.executeJson(
    request: Request,
    setting: MediaGenerationProviderSetting,
    label: String,
): JsonObject = withContext(Dispatchers.IO) {
    newCall(request).execute().use { response ->
        val text = response.body?.string().orEmpty()
        check(response.isSuccessful) { "$label (${setting.name}) HTTP ${response.code}: $text" }
        Json.parseToJsonElement(text).jsonObject
    }
}

/**
 * The image's http(s) or data URL as given; a local file (a path or a file: URL) is read and sent
 * as a base64 data URL.
 */
fun MediaGenerationInput.Image.toUrlOrDataUri(): String {
    val scheme = url.substringBefore(':', "").lowercase()
    if (scheme == "http" || scheme == "https" || scheme == "data") return url
    val file = if (scheme == "file") File(URI(url)) else File(url)
    val mimeType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
    return "data:$mimeType;base64," + Base64.getEncoder().encodeToString(file.readBytes())
}
