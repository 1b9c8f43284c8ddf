/*
 * Wraps one MutableState and a kind code into a one-argument callback that stores what it
 * receives. Most kinds cast the argument to the type that kind expects (String, Boolean, Folder,
 * Set, ChatExportFormat, Avatar or SkillFile), write it into the state and return Unit. Kinds 16
 * and 17 instead rebuild an ExportOptions from the current value, and kind 0 calls a function held
 * in the state.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.runtime.MutableState
import me.quanebex.rikkahub.data.model.Avatar
import me.quanebex.rikkahub.data.model.Folder
import me.quanebex.rikkahub.ui.pages.extensions.skills.SkillFile

class ChatListKtExternalSyntheticLambda4(
    val state: MutableState<Any?>,
    // Selects which of the lambda bodies sharing this class runs
    val kind: Byte,
) : (Any?) -> Any? {

    /**
     * Each body casts the argument first, so an argument of the wrong type, or null, throws
     * ClassCastException before the state is touched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val unit = Unit
        // Kinds above 28 and negative ones reach the else branch, which stores a SkillFile exactly
        // as kind 28 does.
        when (kind.toInt()) {
            // Here the state holds a function rather than data. It is called with the Boolean
            // argument, and the state is not reassigned.
            0 -> {
                (state.value as (Any?) -> Any?).invoke(o as Boolean)
                return unit
            }
            1 -> {
                state.value = o as Set<*>
                return unit
            }
            2 -> {
                state.value = o as String
                return unit
            }
            3 -> {
                state.value = o as String
                return unit
            }
            4 -> {
                state.value = o as String
                return unit
            }
            5 -> {
                state.value = o as String
                return unit
            }
            6 -> {
                state.value = o as String
                return unit
            }
            7 -> {
                state.value = o as String
                return unit
            }
            8 -> {
                state.value = o as String
                return unit
            }
            9 -> {
                state.value = o as Folder
                return unit
            }
            10 -> {
                state.value = o as Folder
                return unit
            }
            11 -> {
                state.value = o as String
                return unit
            }
            12 -> {
                state.value = o as String
                return unit
            }
            13 -> {
                state.value = o as String
                return unit
            }
            14 -> {
                state.value = o as Boolean
                return unit
            }
            15 -> {
                state.value = o as Boolean
                return unit
            }
            16 -> {
                val booleanValue = o as Boolean
                val value = state.value as ExportOptions
                // Only includeReasoning changes, and expandReasoning is copied over. From
                // ExportOptions(false, true) with o = true, the result is ExportOptions(true,
                // true).
                state.value = ExportOptions(booleanValue, value.expandReasoning)
                return unit
            }
            17 -> {
                val booleanValue = o as Boolean
                val value = state.value as ExportOptions
                // This mirrors kind 16: includeReasoning is kept and expandReasoning takes the
                // argument. So ExportOptions(true, false) with o = true becomes
                // ExportOptions(true, true).
                state.value = ExportOptions(value.includeReasoning, booleanValue)
                return unit
            }
            18 -> {
                state.value = o as ChatExportFormat
                return unit
            }
            19 -> {
                state.value = o as String
                return unit
            }
            20 -> {
                state.value = o as String
                return unit
            }
            21 -> {
                val avatar = o as Avatar
                // Prints the avatar to standard output before storing it, which no other kind
                // does.
                println("Avatar updated: $avatar")
                state.value = avatar
                return unit
            }
            22 -> {
                state.value = o as String
                return unit
            }
            23 -> {
                state.value = o as String
                return unit
            }
            24 -> {
                state.value = o as String
                return unit
            }
            25 -> {
                state.value = o as String
                return unit
            }
            26 -> {
                state.value = o as String
                return unit
            }
            27 -> {
                state.value = o as String
                return unit
            }
            28 -> {
                state.value = o as SkillFile
                return unit
            }
            else -> {
                state.value = o as SkillFile
                return unit
            }
        }
    }
}
