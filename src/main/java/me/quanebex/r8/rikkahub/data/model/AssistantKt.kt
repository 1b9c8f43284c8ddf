/*
 * R8 layer: Assistant.kt's facade AssistantKt as the R8 output calls it (Kotlin reaches it through
 * data/model's R8Names.kt).
 *   replaceRegexes(text, assistant, scope, visual) -> the text with the assistant's regex replacements
 *       of that scope applied in order; the visual-only ones too when [visual] (the text is shown)
 */
package me.quanebex.r8.rikkahub.data.model

import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.AssistantAffectScope

object AssistantKt {
    @JvmStatic
    fun replaceRegexes(text: String, assistant: Assistant, scope: AssistantAffectScope, visual: Boolean): String =
        assistant.regexes.filter { scope in it.affectingScope && (visual || !it.visualOnly) }
            .fold(text) { replaced, regex -> replaced.replace(Regex(regex.findRegex), regex.replaceString) }
}
