/*
 * A settings change that sets a text setting (tag 1: the incremental markdown trace).
 */
package me.quanebex.ui.sketch

import me.quanebex.rikkahub.data.datastore.Settings

class SketchToolbarLambda4(private val value: String, private val tag: Int) : (Settings) -> Settings {
    override fun invoke(settings: Settings): Settings = settings.copy(incrementalMarkdownTrace = value)
}
