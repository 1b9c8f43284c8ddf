/*
 * Provides no-argument handlers that each write one fixed kind of value into a single
 * MutableState, with classId choosing true, false, null, an empty string or the negation of the
 * current Boolean. The target state is whatever the caller passed in, so the same class serves
 * many unrelated flags and fields; the id alone decides what gets written.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.runtime.MutableState

/**
 * Handlers that set or toggle the value of [slot0]; [classId] selects the value written.
 */
class TagListKtLambda9(
    @JvmField val slot0: MutableState<*>,
    @JvmField val classId: Byte
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The cast to MutableState<Any?> lets every branch write any value. A value that does not
        // match what readers expect only shows up when those readers cast it.
        val state = slot0 as MutableState<Any?>
        return when (classId.toInt()) {
            0 -> {
                state.value = true
                Unit
            }
            1 -> {
                // This toggle needs the current value to be a non-null Boolean, otherwise the cast
                // throws. For example, true becomes false, and a second call sets it back to true.
                state.value = !(state.value as Boolean)
                Unit
            }
            2 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            3 -> {
                // Writing null clears a nullable selection. Ids 10, 11, 12 and the default branch
                // do the same.
                state.value = null
                Unit
            }
            4 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            5 -> {
                state.value = true
                Unit
            }
            6 -> {
                state.value = false
                Unit
            }
            7 -> {
                state.value = false
                Unit
            }
            8 -> {
                state.value = false
                Unit
            }
            9 -> {
                // This resets a text state to the empty string rather than null, so readers that
                // cast it to String keep working.
                state.value = ""
                Unit
            }
            10 -> {
                state.value = null
                Unit
            }
            11 -> {
                state.value = null
                Unit
            }
            12 -> {
                state.value = null
                Unit
            }
            13 -> {
                state.value = false
                Unit
            }
            14 -> {
                state.value = false
                Unit
            }
            15 -> {
                state.value = false
                Unit
            }
            16 -> {
                state.value = true
                Unit
            }
            17 -> {
                state.value = false
                Unit
            }
            18 -> {
                state.value = false
                Unit
            }
            19 -> {
                state.value = true
                Unit
            }
            20 -> {
                state.value = false
                Unit
            }
            21 -> {
                state.value = false
                Unit
            }
            22 -> {
                state.value = true
                Unit
            }
            23 -> {
                state.value = true
                Unit
            }
            24 -> {
                state.value = true
                Unit
            }
            25 -> {
                state.value = true
                Unit
            }
            26 -> {
                state.value = false
                Unit
            }
            27 -> {
                state.value = false
                Unit
            }
            28 -> {
                state.value = true
                Unit
            }
            else -> {
                // Ids above 28 or below 0 land here and clear the state to null.
                state.value = null
                Unit
            }
        }
    }
}
