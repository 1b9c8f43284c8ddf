/*
 * Searching the web through Kimi's search endpoint: `POST {url}/search` with the query and the
 * number of results wanted, the API key as a Bearer token; the reply's search_results are the
 * results, and an error reply's message is thrown.
 */
package me.quanebex.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** One search result: the page's title and url, and the text around the match. */
@Serializable
data class KimiSearchResult(
    val title: String = "",
    val url: String = "",
    val snippet: String = "",
)

private val kimiJson = Json { ignoreUnknownKeys = true }

/** Searches for [query] with [options], asking for [common]'s number of results. */
suspend fun KimiSearchService.search(
    client: OkHttpClient,
    options: SearchServiceOptions.KimiOptions,
    common: SearchCommonOptions,
    query: String,
): List<KimiSearchResult> = withContext(Dispatchers.IO) {
    val body = buildJsonObject {
        put("query", query)
        put("limit", common.resultSize)
    }
    val request = Request.Builder()
        .url(options.url.trimEnd('/') + "/search")
        .header("Authorization", "Bearer ${options.apiKey}")
        .post(body.toString().toRequestBody("application/json".toMediaType()))
        .build()
    client.newCall(request).execute().use { response ->
        val text = response.body.string()
        if (!response.isSuccessful) {
            val message = runCatching {
                kimiJson.decodeFromString(KimiSearchService.KimiErrorResponse.serializer(), text).error.message
            }.getOrDefault("HTTP ${response.code}")
            throw IllegalStateException(message)
        }
        kimiJson.decodeFromString(KimiSearchService.KimiSearchResponse.serializer(), text).searchResults
    }
}
