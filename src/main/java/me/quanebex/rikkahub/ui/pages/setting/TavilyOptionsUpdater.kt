/*
 * Applies one edited Tavily value to a copy of the held options and passes it to the callback,
 * with classId choosing the field.
 */
package me.quanebex.rikkahub.ui.pages.setting

import me.quanebex.search.SearchServiceOptions

class TavilyOptionsUpdater(
    private val classId: Byte,
    private val function: (SearchServiceOptions.TavilyOptions) -> Unit,
    private val options: SearchServiceOptions.TavilyOptions,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0.toByte() -> {
                // Id 0 expects a Boolean.
                val includeAnswer = p1 as Boolean
                function(options.copy(includeAnswer = includeAnswer))
            }
            else -> {
                val apiKey = p1 as String
                function(options.copy(apiKey = apiKey))
            }
        }
        return Unit
    }
}
