/*
 * A message of a chat as the app shows and sends it: who wrote it and its parts (text, reasoning,
 * tool calls). An assistant's message grows from the streamed chunks (StreamChunkHandler.kt).
 */
package me.quanebex.ai.ui

import kotlin.time.Instant
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.core.ToolLambda

@Serializable
data class UIMessage(
    val id: Uuid = Uuid.random(),
    val role: MessageRole,
    val parts: List<UIMessagePart> = emptyList(),
    /** When it was written, in epoch milliseconds. */
    val createdAt: Long = System.currentTimeMillis(),
) {
    /** The message's text parts, joined. */
    fun toText(): String = parts.filterIsInstance<UIMessagePart.Text>().joinToString("\n", transform = ToolLambda(18) as (UIMessagePart.Text) -> CharSequence)
}

@Serializable
sealed class UIMessagePart {
    @Serializable
    data class Text(val text: String) : UIMessagePart()

    @Serializable
    data class Reasoning(val reasoning: String) : UIMessagePart()

    /**
     * A call of the tool [toolName] with its JSON [input]; pending while it has no output. A call
     * [awaitingApproval] waits until the user allows or denies it ([approvalState] says which it was
     * denied); [executedAt] is when it ran.
     */
    @Serializable
    data class Tool(
        val toolCallId: String,
        val toolName: String,
        val input: String = "",
        val output: String? = null,
        val awaitingApproval: Boolean = false,
        val executedAt: Instant? = null,
        val approvalState: ToolApprovalState = ToolApprovalState.Auto,
    ) : UIMessagePart() {
        val isPending: Boolean get() = output == null
    }

    /** A tool that the provider's server ran for the model (a search, say), shown as a step. */
    @Serializable
    data class ServerTool(val toolCallId: String, val toolName: String, val output: String? = null) : UIMessagePart()

    /** Media and files attached to a message, each by its URL (GapWorker1 kind 13 ranks them last). */
    @Serializable
    data class Image(val url: String) : UIMessagePart()

    @Serializable
    data class Video(val url: String) : UIMessagePart()

    @Serializable
    data class Audio(val url: String) : UIMessagePart()

    @Serializable
    data class Document(val url: String) : UIMessagePart()

    /** A web search's step, a notice, and a tool call and its result as separate parts. */
    @Serializable
    data class Search(val query: String) : UIMessagePart()

    @Serializable
    data class Notice(val text: String) : UIMessagePart()

    @Serializable
    data class ToolCall(val toolCallId: String) : UIMessagePart()

    @Serializable
    data class ToolResult(val toolCallId: String) : UIMessagePart()
}
