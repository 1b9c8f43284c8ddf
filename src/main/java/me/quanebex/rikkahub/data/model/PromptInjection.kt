/*
 * Text that an assistant injects into its prompts: a mode injection, or a regex rewrite. The chat
 * page's edit state opens a new one of either kind for its editor (ChatPageLambda53).
 */
package me.quanebex.rikkahub.data.model

import kotlin.uuid.Uuid

sealed class PromptInjection {
    abstract val id: Uuid

    /** Where it goes among the others: a higher priority first (GapWorker1 kind 20). */
    abstract val priority: Int

    data class ModeInjection(override val id: Uuid = Uuid.random(), override val priority: Int = 0) : PromptInjection()

    data class RegexInjection(override val id: Uuid = Uuid.random(), override val priority: Int = 0) : PromptInjection()
}
