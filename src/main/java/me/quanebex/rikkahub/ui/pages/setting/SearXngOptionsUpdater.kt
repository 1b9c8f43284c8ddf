/*
 * Turns one edited SearXNG setting into a whole new options object: the constructor fixes the
 * field and the current options, and each invoke passes a copy with that field replaced to the
 * callback. The held options are never reassigned, so every call starts from the same snapshot.
 */
package me.quanebex.rikkahub.ui.pages.setting

import me.quanebex.search.SearchServiceOptions

/**
 * SearXNG 选项更新器，按 classId 选择要更新的字段
 */
class SearXngOptionsUpdater(
    private val classId: Byte,
    private val function: (SearchServiceOptions.SearXNGOptions) -> Unit,
    private val options: SearchServiceOptions.SearXNGOptions,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0.toByte() -> {
                val url = p1 as String
                function(options.copy(url = url))
            }
            1.toByte() -> {
                val password = p1 as String
                function(options.copy(password = password))
            }
            2.toByte() -> {
                val language = p1 as String
                function(options.copy(language = language))
            }
            3.toByte() -> {
                val engines = p1 as String
                function(options.copy(engines = engines))
            }
            else -> {
                val username = p1 as String
                function(options.copy(username = username))
            }
        }
        // Unit satisfies the untyped (Any?) -> Any? signature.
        return Unit
    }
}
