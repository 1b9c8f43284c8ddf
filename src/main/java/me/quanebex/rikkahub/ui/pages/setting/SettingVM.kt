/*
 * The settings pages' view model (from Koin): the current settings as state, and updateSettings,
 * which applies a change to the current settings and saves the result through SettingsStore.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import okhttp3.OkHttpClient

class SettingVM(
    private val settingsStore: SettingsStore,
    /** The app's shared client, for the pages' requests (a search service's test). */
    val client: OkHttpClient,
) : ViewModel() {
    val settings: StateFlow<Settings> = settingsStore.settingsFlow

    /** Saves [change] applied to the current settings. */
    fun updateSettings(change: (Settings) -> Settings) {
        synchronized(settingsStore) { settingsStore.update(change(settingsStore.settingsFlow.value)) }
    }
}
