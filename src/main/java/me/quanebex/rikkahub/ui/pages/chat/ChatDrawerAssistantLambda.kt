/*
 * Maps an input to an updated value for one captured assistant, chosen by kind. Tags 0 to 3 take
 * Settings and return a modified copy, and any other tag takes an assistant and returns the
 * captured one in its place.
 */
package me.quanebex.rikkahub.ui.pages.chat

import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant

// Settings updates for the captured assistant
internal class ChatDrawerAssistantLambda(private val assistant: Assistant, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? { return when (kind) {
        0.toByte() -> {
            val settings = p0 as Settings
            settings.copy(assistantId = assistant.id)
        }
        1.toByte() -> {
            val settings = p0 as Settings
            // Replaces by id; when no stored assistant matches, the list comes back unchanged.
            settings.copy(assistants = settings.assistants.map { if (it.id == assistant.id) assistant else it })
        }
        2.toByte() -> {
            val settings = p0 as Settings
            settings.copy(assistants = settings.assistants + assistant)
        }
        3.toByte() -> {
            val settings = p0 as Settings
            settings.copy(assistants = settings.assistants + assistant)
        }
        else -> {
            val oldAssistant = p0 as Assistant
            assistant
        }
    } }
}
