/*
 * Holds one MutableState and a kind code, and on invoke runs the body that the kind selects
 * against that state. Most kinds write a fixed value (null, false or true) or flip a Boolean, then
 * return Unit. Kinds 0, 20, 21 and 28 instead read the state and return something derived from it.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.runtime.MutableState
import me.quanebex.rikkahub.data.auth.TeamAuthStore
import org.slf4j.helpers.Util

class ChatListKtExternalSyntheticLambda3(
    val state: MutableState<Any?>,
    // Selects which of the lambda bodies sharing this class runs
    val kind: Byte,
) : () -> Any? {

    override fun invoke(): Any? {
        val unit = Unit
        // Kinds 0 to 28 are matched one by one. Any other Byte, negative ones included, falls to
        // the else branch, which toggles a Boolean just as kind 4 does.
        when (kind.toInt()) {
            // Returns the stored value as a Boolean. A null or non-Boolean value throws
            // ClassCastException rather than being read as false.
            0 ->
                return state.value as Boolean
            1 -> {
                state.value = null
                return unit
            }
            2 -> {
                state.value = false
                return unit
            }
            3 -> {
                state.value = false
                return unit
            }
            4 -> {
                // Toggles in place, so true becomes false and false becomes true, then Unit is
                // returned. As in kind 0, the value must already be a non-null Boolean.
                state.value = !(state.value as Boolean)
                return unit
            }
            5 -> {
                state.value = false
                return unit
            }
            6 -> {
                state.value = true
                return unit
            }
            7 -> {
                state.value = true
                return unit
            }
            8 -> {
                state.value = false
                return unit
            }
            9 -> {
                state.value = null
                return unit
            }
            10 -> {
                state.value = false
                return unit
            }
            11 -> {
                state.value = true
                return unit
            }
            12 -> {
                state.value = false
                return unit
            }
            13 -> {
                state.value = null
                return unit
            }
            14 -> {
                state.value = null
                return unit
            }
            15 -> {
                state.value = null
                return unit
            }
            16 -> {
                state.value = null
                return unit
            }
            17 -> {
                state.value = false
                return unit
            }
            18 -> {
                // Log out: reset all stored auth state and clear persisted preferences
                state.value = false
                TeamAuthStore.accessToken = null
                TeamAuthStore._apiKey.value = null
                TeamAuthStore._email.value = ""
                TeamAuthStore._phone.value = ""
                // If prefs is null, the safe calls skip clearing storage, but the in-memory fields
                // above and below are still reset.
                TeamAuthStore.prefs?.edit()?.clear()?.apply()
                TeamAuthStore._guestMode.value = false
                TeamAuthStore._guestToken.value = null
                TeamAuthStore._loggedIn.value = false
                return unit
            }
            19 -> {
                state.value = null
                return unit
            }
            // Returns the string with leading and trailing whitespace removed, so "  hi " gives
            // "hi". The stored state itself is left untouched.
            20 ->
                return (state.value as String).trim()
            21 ->
                return state.value as List<*>
            22 -> {
                state.value = false
                return unit
            }
            23 -> {
                state.value = false
                return unit
            }
            24 -> {
                state.value = false
                return unit
            }
            25 -> {
                state.value = true
                return unit
            }
            26 -> {
                state.value = true
                return unit
            }
            27 -> {
                state.value = true
                return unit
            }
            // The list is only read, never written, and the result of Util.getLastIndex on it is
            // returned as is.
            28 ->
                return Util.getLastIndex(state.value as List<*>)
            else -> {
                state.value = !(state.value as Boolean)
                return unit
            }
        }
    }
}
