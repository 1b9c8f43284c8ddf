/*
 * Folds the chunks of a streamed answer into the assistant's message: a text or reasoning delta
 * appends to the part its block opened, a start opens a new part, a tool call's deltas grow the
 * call of their id (its name and input); the other chunks leave the message's parts as they are.
 */
package me.quanebex.ai.ui

/** The message with [chunk] applied. */
fun UIMessage.handleStreamChunk(chunk: StreamChunk): UIMessage = when (chunk) {
    is StreamChunk.TextStart -> copy(parts = parts + UIMessagePart.Text(""))
    is StreamChunk.TextDelta -> appendTo(UIMessagePart.Text("")) { it.copy(text = it.text + chunk.text) }
    is StreamChunk.ReasoningStart -> copy(parts = parts + UIMessagePart.Reasoning(""))
    is StreamChunk.ReasoningDelta -> appendTo(UIMessagePart.Reasoning("")) { it.copy(reasoning = it.reasoning + chunk.text) }
    is StreamChunk.ToolCallDelta -> {
        val index = parts.indexOfFirst { it is UIMessagePart.Tool && it.toolCallId == chunk.id }
        val call = (parts.getOrNull(index) as? UIMessagePart.Tool) ?: UIMessagePart.Tool(chunk.id, "")
        val grown = call.copy(toolName = call.toolName + chunk.toolNameDelta, input = call.input + chunk.inputDelta)
        copy(parts = if (index < 0) parts + grown else parts.toMutableList().also { it[index] = grown })
    }
    else -> this
}

/** Applies [change] to the last part of [empty]'s kind, or to [empty] added when there is none yet. */
private inline fun <reified P : UIMessagePart> UIMessage.appendTo(empty: P, change: (P) -> P): UIMessage {
    val index = parts.indexOfLast { it is P }
    return if (index < 0) copy(parts = parts + change(empty))
    else copy(parts = parts.toMutableList().also { it[index] = change(it[index] as P) })
}
