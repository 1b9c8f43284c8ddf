/*
 * Holds two suspend lambdas: one turns a recording flag and an optional error into the next flag,
 * and the other wraps a conversation DTO in a stream payload.
 */
package me.quanebex.rikkahub.ui.pages.chat

import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.web.dto.toDto
import me.quanebex.rikkahub.web.routes.ConversationStreamPayload
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`

// Without an error the result is the inverse of the recording flag; with an error it is null.
val voiceModeStarterState: suspend (Boolean, String?) -> Boolean? = { recording, error ->
    if (error == null) {
        // For example, recording true gives false.
        !recording
    } else {
        // An error is handed to m$1, and the result is null instead of a flag.
        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$1`(error)
        null
    }
}

// Wraps a conversation and its flag into a stream payload.
val voiceModeConversationPayload: suspend (Conversation, Boolean) -> ConversationStreamPayload.Conversation =
    { conversation, flag ->
        ConversationStreamPayload.Conversation(conversation.toDto(flag))
    }
