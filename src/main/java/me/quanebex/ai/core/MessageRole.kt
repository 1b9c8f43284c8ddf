/*
 * Who wrote a message of a chat: the system prompt, the user, the assistant (the model) or a tool.
 */
package me.quanebex.ai.core

import kotlinx.serialization.Serializable

@Serializable
enum class MessageRole { SYSTEM, USER, ASSISTANT, TOOL }
