/*
 * The chat input's state: the text being written, kept while the page recomposes.
 */
package me.quanebex.rikkahub.ui.hooks

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText

class ChatInputState(text: String = "") {
    val textContent = TextFieldState(text)

    /** The text written, trimmed. */
    val text: String get() = textContent.text.toString().trim()

    fun clearInput() = textContent.clearText()
}
