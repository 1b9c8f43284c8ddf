/*
 * R8's merged change callback `ChartCardKt$$ExternalSyntheticLambda3` with the kinds that the built
 * files use (MenuKt$$ExternalSyntheticLambda0): 8, 9 and 10 a form's text fields, 11 the update
 * reminder pause's chosen days: each writes the new value into [state].
 */
package me.quanebex.ui.charts

import androidx.compose.runtime.MutableState

class `ChartCardKt$$ExternalSyntheticLambda3`(private val state: MutableState<*>, private val kind: Byte) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
