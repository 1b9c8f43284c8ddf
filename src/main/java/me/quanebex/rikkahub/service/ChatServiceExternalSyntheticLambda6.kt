/*
 * R8's merged lambda `ChatService$$ExternalSyntheticLambda6` over the chat service and a session,
 * with the kind that the built files use: 1, the compression's callback (GlassRuntimeEffectAttachTask),
 * which shows the compressed conversation in the session (ChatService.onCompressed).
 */
package me.quanebex.rikkahub.service

import me.quanebex.rikkahub.data.model.Conversation

class `ChatService$$ExternalSyntheticLambda6`(
    private val service: ChatService,
    private val session: ConversationSession,
    /** 1, the only kind that the tree creates. */
    private val kind: Byte,
) : (Conversation) -> Unit {
    override fun invoke(conversation: Conversation) = service.onCompressed(session, conversation)
}
