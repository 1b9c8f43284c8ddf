/*
 * The web API's conversation stream: GET /api/conversations/{id}/stream is a server-sent event
 * stream of the stored conversation, one ConversationStreamPayload (JSON) each time its answer
 * starts or ends being generated (voiceModeConversationPayload wraps it), until the client goes.
 * An unknown id ends the stream with no event.
 */
package me.quanebex.rikkahub.web.routes

import io.ktor.server.routing.Route
import io.ktor.server.sse.sse
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.ui.pages.chat.voiceModeConversationPayload
import me.quanebex.rikkahub.web.dto.ConversationDto

@Serializable
sealed interface ConversationStreamPayload {
    @Serializable
    @SerialName("conversation")
    data class Conversation(val conversation: ConversationDto) : ConversationStreamPayload
}

fun Route.conversationRoutes(repository: ConversationRepository, chatService: ChatService) {
    sse("/api/conversations/{id}/stream") {
        val id = Uuid.parse(call.parameters["id"]!!)
        chatService.generations.map { id in it }.distinctUntilChanged()
            .map { generating -> repository.getConversationById(id)?.let { voiceModeConversationPayload(it, generating) } }
            .takeWhile { it != null }
            .collect { payload -> send(Json.encodeToString(ConversationStreamPayload.serializer(), payload!!)) }
    }
}
