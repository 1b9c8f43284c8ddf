/*
 * A settings change that sets a reasoning level, the setting chosen by tag: 1 the fast model's,
 * 2 the memory model's, 3 the translation's thinking budget (the level's budget).
 */
package me.quanebex.rikkahub.data.datastore

import me.quanebex.ai.core.ReasoningLevel

class SettingsStoreLambda7(private val level: ReasoningLevel, private val tag: Int) : (Settings) -> Settings {
    override fun invoke(settings: Settings): Settings = when (tag) {
        1 -> settings.copy(fastModelReasoningLevel = level)
        2 -> settings.copy(memoryModelReasoningLevel = level)
        else -> settings.copy(translateThinkingBudget = level.budgetTokens)
    }
}
