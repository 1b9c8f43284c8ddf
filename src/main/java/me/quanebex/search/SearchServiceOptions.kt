/*
 * The web-search services that the app can search through, each with its own options, and the
 * options that every search shares.
 */
package me.quanebex.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One configured search service. */
@Serializable
sealed class SearchServiceOptions {
    @Serializable
    @SerialName("bocha")
    data class BochaOptions(val apiKey: String = "", val isAiSearch: Boolean = false) : SearchServiceOptions()

    @Serializable
    @SerialName("tavily")
    data class TavilyOptions(val apiKey: String = "", val includeAnswer: Boolean = false) : SearchServiceOptions()

    @Serializable
    @SerialName("perplexity")
    data class PerplexityOptions(
        val apiKey: String = "",
        val maxTokensPerPage: Int? = null,
        val maxTokens: Int? = null,
    ) : SearchServiceOptions()

    @Serializable
    @SerialName("searxng")
    data class SearXNGOptions(
        val url: String = "",
        val username: String = "",
        val password: String = "",
        val language: String = "",
        val engines: String = "",
    ) : SearchServiceOptions()

    /** Kimi's search, at [url] (its API's base URL). */
    @Serializable
    @SerialName("kimi")
    data class KimiOptions(val apiKey: String = "", val url: String = "") : SearchServiceOptions()

    companion object {
        /** One service of each kind, as a new install lists them. */
        val defaults: List<SearchServiceOptions> =
            listOf(BochaOptions(), TavilyOptions(), PerplexityOptions(), SearXNGOptions(), KimiOptions())
    }
}

/** What every search shares: how many results to ask for. */
@Serializable
data class SearchCommonOptions(val resultSize: Int = 10)
