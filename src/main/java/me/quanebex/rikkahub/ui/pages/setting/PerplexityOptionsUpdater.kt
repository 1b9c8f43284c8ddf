/*
 * Applies one edited Perplexity value to a copy of the held options and passes it to the callback,
 * with classId choosing the field. The two token limits arrive as text and are parsed here.
 */
package me.quanebex.rikkahub.ui.pages.setting

import me.quanebex.search.SearchServiceOptions

class PerplexityOptionsUpdater(
    private val classId: Byte,
    private val function: (SearchServiceOptions.PerplexityOptions) -> Unit,
    private val options: SearchServiceOptions.PerplexityOptions,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0.toByte() -> {
                val apiKey = p1 as String
                function(options.copy(apiKey = apiKey))
            }
            1.toByte() -> {
                // Blank or non-numeric text, such as "12a", becomes null instead of throwing.
                val maxTokensPerPage = (p1 as String).toIntOrNull()
                function(options.copy(maxTokensPerPage = maxTokensPerPage))
            }
            else -> {
                val maxTokens = (p1 as String).toIntOrNull()
                function(options.copy(maxTokens = maxTokens))
            }
        }
        return Unit
    }
}
