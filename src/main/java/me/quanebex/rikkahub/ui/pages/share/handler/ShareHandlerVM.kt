/*
 * The share page's view model: the assistants of the settings, and the one that the shared text
 * goes to, made the current assistant before its chat opens.
 */
package me.quanebex.rikkahub.ui.pages.share.handler

import androidx.lifecycle.ViewModel
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.model.Assistant

class ShareHandlerVM(private val settingsStore: SettingsStore) : ViewModel() {
    val settings = settingsStore.settingsFlow

    /** Makes [assistant] the current one. */
    fun updateAssistant(assistant: Assistant) = settingsStore.update { it.copy(assistantId = assistant.id) }
}
