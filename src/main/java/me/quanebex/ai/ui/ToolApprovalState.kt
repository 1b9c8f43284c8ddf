/*
 * Where a tool call stands with the user's approval: run without asking (Auto), or denied by the
 * user, with the reason given (empty when none was). A denied call shows its reason under the call
 * in the message (MenuKt$$ExternalSyntheticLambda0, the tool row).
 */
package me.quanebex.ai.ui

import kotlinx.serialization.Serializable

@Serializable
sealed class ToolApprovalState {
    @Serializable
    data object Auto : ToolApprovalState()

    @Serializable
    data class Denied(val reason: String) : ToolApprovalState()
}
