/*
 * Folds the chunks of a streamed answer into the assistant's message: a text or reasoning delta
 * appends to the part its block opened, a start opens a new part; the other chunks leave the
 * message's parts as they are.
 */
package me.quanebex.ai.ui

/** The message with [chunk] applied. */
fun UIMessage.handleStreamChunk(chunk: StreamChunk): UIMessage = when (chunk) {
    is StreamChunk.TextStart -> copy(parts = parts + UIMessagePart.Text(""))
    is StreamChunk.TextDelta -> appendTo(UIMessagePart.Text("")) { it.copy(text = it.text + chunk.text) }
    is StreamChunk.ReasoningStart -> copy(parts = parts + UIMessagePart.Reasoning(""))
    is StreamChunk.ReasoningDelta -> appendTo(UIMessagePart.Reasoning("")) { it.copy(reasoning = it.reasoning + chunk.text) }
    else -> this
}

/** Applies [change] to the last part of [empty]'s kind, or to [empty] added when there is none yet. */
private inline fun <reified P : UIMessagePart> UIMessage.appendTo(empty: P, change: (P) -> P): UIMessage {
    val index = parts.indexOfLast { it is P }
    return if (index < 0) copy(parts = parts + change(empty))
    else copy(parts = parts.toMutableList().also { it[index] = change(it[index] as P) })
}
