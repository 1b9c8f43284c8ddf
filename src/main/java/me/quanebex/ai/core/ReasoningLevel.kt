/*
 * How much a model may think before it answers: a level, the token budget it stands for, and the
 * effort word that APIs take. A stored budget maps back to the level that covers it.
 */
package me.quanebex.ai.core

import kotlinx.serialization.Serializable

@Serializable
enum class ReasoningLevel(val budgetTokens: Int, val effort: String) {
    OFF(0, "none"),
    AUTO(-1, "auto"),
    LOW(1024, "low"),
    MEDIUM(16_000, "medium"),
    HIGH(32_000, "high");

    companion object {
        /** The level of a budget: 0 is off, a negative budget automatic, else the smallest level that covers it. */
        fun fromBudgetTokens(budget: Int): ReasoningLevel = when {
            budget == 0 -> OFF
            budget < 0 -> AUTO
            budget <= LOW.budgetTokens -> LOW
            budget <= MEDIUM.budgetTokens -> MEDIUM
            else -> HIGH
        }
    }
}
