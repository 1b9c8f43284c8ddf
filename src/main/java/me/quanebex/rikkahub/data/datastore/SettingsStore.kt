/*
 * Holds the app's current settings as a flow. With a file, it reads the settings from it at
 * construction (the defaults when there is none, or when it can't be read) and writes each update
 * back as JSON, so they outlive the activity and the process.
 */
package me.quanebex.rikkahub.data.datastore

import java.io.File
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json

/**
 * The app's settings store; one instance is shared through Koin.
 */
class SettingsStore(private val file: File? = null) {
    /** The current settings, starting from the saved ones or the defaults. */
    val settingsFlow = MutableStateFlow(load())

    /** Makes [settings] the current settings and saves them. */
    fun update(settings: Settings) {
        settingsFlow.value = settings
        file?.let { target ->
            val temporary = File(target.path + ".tmp")
            temporary.writeText(json.encodeToString(Settings.serializer(), settings))
            temporary.renameTo(target)
        }
    }

    /** Changes the current settings by [change], and saves them. */
    fun update(change: (Settings) -> Settings) = update(change(settingsFlow.value))

    /** Makes [assistantId] the current assistant. */
    fun selectAssistant(assistantId: Uuid) = update { it.copy(assistantId = assistantId) }

    private fun load(): Settings =
        file?.takeIf { it.exists() }
            ?.let { runCatching { json.decodeFromString(Settings.serializer(), it.readText()) }.getOrNull() }
            ?: Settings()

    private companion object {
        val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    }
}
