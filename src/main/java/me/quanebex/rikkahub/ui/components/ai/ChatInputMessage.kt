/*
 * What the chat input's send path (ChatInputSendAction.kt) asks of the message it makes: whether
 * nothing would be sent.
 */
package me.quanebex.rikkahub.ui.components.ai

import me.quanebex.ai.ui.UIMessagePart

/** True when the message holds no part, or only blank text. */
fun List<UIMessagePart>.isEmptyInputMessage(): Boolean = all { it is UIMessagePart.Text && it.text.isBlank() }
