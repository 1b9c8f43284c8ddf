/*
 * Applies one edited Bocha value to a copy of the held options and hands it to the callback:
 * classId 0 writes the API key, and every other id writes the AI-search flag.
 */
package me.quanebex.rikkahub.ui.pages.setting

import me.quanebex.search.SearchServiceOptions

class BochaOptionsUpdater(
    private val function: (SearchServiceOptions.BochaOptions) -> Unit,
    private val options: SearchServiceOptions.BochaOptions,
    private val classId: Byte,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0.toByte() -> {
                val apiKey = p1 as String
                function(options.copy(apiKey = apiKey))
            }
            else -> {
                // Here p1 must be a Boolean, not a String.
                val isAiSearch = p1 as Boolean
                function(options.copy(isAiSearch = isAiSearch))
            }
        }
        return Unit
    }
}
