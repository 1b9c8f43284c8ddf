/*
 * R8's merged settings change `BackupVMLambda1` with the kinds that the built files use: 7 adds the
 * imported mode injections, 8 the imported lorebooks (PromptPageLambda0).
 */
package me.quanebex.rikkahub.ui.pages.backup

import kotlinx.serialization.json.JsonElement
import me.quanebex.rikkahub.data.datastore.Settings

class BackupVMLambda1(private val items: List<*>, private val kind: Byte) : (Settings) -> Settings {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(settings: Settings): Settings = when (kind.toInt()) {
        7 -> settings.copy(modeInjections = settings.modeInjections + items as List<JsonElement>)
        else -> settings.copy(lorebooks = settings.lorebooks + items as List<JsonElement>)
    }
}
