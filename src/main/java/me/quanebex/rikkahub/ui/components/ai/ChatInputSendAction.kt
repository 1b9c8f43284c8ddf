/*
 * Holds the shared send path for chat input: a guard on the input state, then keyboard dismissal,
 * then the completion and navigation callbacks in a fixed order.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import me.quanebex.rikkahub.ui.hooks.ChatInputState

internal fun sendMessage(focusManager: FocusManager, softwareKeyboardController: SoftwareKeyboardController?, enableSearch: Boolean, chatInputState: ChatInputState, onSendComplete: () -> Unit, onNavigateToChat: () -> Unit) {
    // Stops only when the input is empty and no loading job exists. If a job is running, even an
    // empty input continues to the callbacks.
    if (chatInputState.messageContent.isEmptyInputMessage() && chatInputState.loadingJob == null) return
    // Focus is cleared and the keyboard hidden before the callbacks run, so the screen opened by
    // onNavigateToChat does not start with the keyboard up.
    focusManager.clearFocus()
    softwareKeyboardController?.hide()
    onSendComplete()
    onNavigateToChat()
}

/**
 * Uses the same guard and the same call order as sendMessage.
 */
internal fun sendMessageWithoutAnswer(focusManager: FocusManager, softwareKeyboardController: SoftwareKeyboardController?, enableSearch: Boolean, chatInputState: ChatInputState, onSendComplete: () -> Unit, onNavigateToChat: () -> Unit) {
    if (chatInputState.messageContent.isEmptyInputMessage() && chatInputState.loadingJob == null) return
    focusManager.clearFocus()
    softwareKeyboardController?.hide()
    onSendComplete()
    onNavigateToChat()
}
