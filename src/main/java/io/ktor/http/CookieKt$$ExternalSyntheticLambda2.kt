/*
 * R8 output's host for a settings change that sets one switch of the settings, the switch chosen
 * by tag: 6 automatic titles, 7 suggestions, 8 dynamic colour, 9 incremental markdown rendering,
 * 10 the annotation rendering plugin. (io.ktor.http is only R8's host name here.)
 */
package io.ktor.http

import me.quanebex.rikkahub.data.datastore.Settings

class `CookieKt$$ExternalSyntheticLambda2`(private val tag: Int, private val value: Boolean) : (Settings) -> Settings {
    override fun invoke(settings: Settings): Settings = when (tag) {
        6 -> settings.copy(enableAutoTitle = value)
        7 -> settings.copy(enableSuggestion = value)
        8 -> settings.copy(dynamicColor = value)
        9 -> settings.copy(incrementalMarkdownRendering = value)
        else -> settings.copy(enableAnnotationRenderingPlugin = value)
    }
}
