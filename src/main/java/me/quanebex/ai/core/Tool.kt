/*
 * A tool that the chat model may call: its name, what it does, the JSON schema of its input, and
 * what running it gives. The tools go with a chat request (OpenAIProvider offers them under
 * `tools`); a call that the model makes is run through execute, and its result goes back to the
 * model with the next request. A call of a tool whose needsApproval holds for its input waits until
 * the user allows or denies it. The companion holds the tools' lambda bodies under R8's names
 * (ToolLambda kinds 0 and 17, ToolLambda5 kind 0).
 */
package me.quanebex.ai.core

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import me.quanebex.ai.provider.Model

@Suppress("UNCHECKED_CAST")
data class Tool(
    val name: String,
    val description: String,
    /** The JSON schema of the input. */
    val parameters: JsonObject,
    val needsApproval: (JsonElement) -> Boolean = Companion::lambda0,
    /** Runs a call with its input and gives its result, the text that goes back to the model. */
    val execute: suspend (JsonElement) -> String,
) {
    companion object {
        /** A tool's calls need no approval unless the tool says so. */
        fun lambda0(input: JsonElement): Boolean = false

        /** The approval rule of a tool that acts on the device: every call asks the user first. */
        fun lambda17(input: JsonElement): Boolean = true

        /** The tools that [model] is offered with a request: all of [tools]. */
        fun `$r8$lambda$EIKECNXoXsoztAyDkRy2n6mdmWE`(model: Model, tools: List<*>): List<Tool> = tools as List<Tool>
    }
}
