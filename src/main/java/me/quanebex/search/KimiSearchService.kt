/*
 * Declares kotlinx.serialization shapes for a search service's JSON replies: search results, a
 * fetched page as markdown with its url and title, and an error carrying a message.
 */
package me.quanebex.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object KimiSearchService {
    /**
     * Thanks to the default, a reply with no search_results field decodes to an empty list instead
     * of failing.
     */
    @Serializable
    data class KimiSearchResponse(
        @SerialName("search_results")
        val searchResults: List<KimiSearchResult> = emptyList(),
    )

    @Serializable
    data class KimiFetchResponse(
        val url: String = "",
        val markdown: String = "",
        val title: String = "",
    )

    @Serializable
    data class KimiError(
        val message: String,
    )

    @Serializable
    data class KimiErrorResponse(
        val error: KimiError,
    )
}
