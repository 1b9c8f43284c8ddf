/*
 * An assistant's regex replacement: where [findRegex] matches, [replaceString] takes its place (with
 * $1... for its groups), in the messages of the scopes it affects; one that is only visual changes
 * what is shown, not what is sent. AssistantKt.replaceRegexes (the R8 layer) applies them.
 */
package me.quanebex.rikkahub.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AssistantRegex(
    val findRegex: String,
    val replaceString: String,
    val affectingScope: Set<AssistantAffectScope> = setOf(AssistantAffectScope.USER),
    val visualOnly: Boolean = false,
)

/** Whose messages a regex replacement affects. */
@Serializable
enum class AssistantAffectScope {
    USER,
    ASSISTANT,
}
