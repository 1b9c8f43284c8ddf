/*
 * Holds the app's current settings as a flow, kept in memory; readers take its value, and a
 * change is made by setting a new value.
 */
package me.quanebex.rikkahub.data.datastore

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's settings store; one instance is shared through Koin.
 */
class SettingsStore {
    /** The current settings, starting from the defaults. */
    val settingsFlow = MutableStateFlow(Settings())
}
