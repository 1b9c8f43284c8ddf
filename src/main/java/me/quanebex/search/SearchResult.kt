/*
 * A web search's result, with what the built code reads of it: one item's title, url and text
 * (ChatInputLambda30's result card).
 */
package me.quanebex.search

class SearchResult {
    data class SearchResultItem(val title: String, val url: String, val text: String)
}
