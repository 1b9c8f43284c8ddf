/*
 * The chat input's state: the text being written, kept while the page recomposes; the message it
 * makes (messageContent, its parts); and the answer being written while there is one (loadingJob).
 */
package me.quanebex.rikkahub.ui.hooks

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import kotlinx.coroutines.Job
import me.quanebex.ai.ui.UIMessagePart

class ChatInputState(text: String = "") {
    val textContent = TextFieldState(text)

    /** The text written, trimmed. */
    val text: String get() = textContent.text.toString().trim()

    /** The message that the input makes: its text, when there is any. */
    val messageContent: List<UIMessagePart> get() = listOf(UIMessagePart.Text(text)).filter { it.text.isNotEmpty() }

    /** The answer being written, while one comes. */
    var loadingJob: Job? = null

    fun clearInput() = textContent.clearText()

    /** Whether the input makes no message. */
    fun isEmpty(): Boolean = messageContent.isEmpty()
}
