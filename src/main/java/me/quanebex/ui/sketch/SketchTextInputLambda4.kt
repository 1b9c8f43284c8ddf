/*
 * R8's merged click lambda `SketchTextInputLambda4` behind the confirm buttons of the text-input
 * dialogs (SketchTextInputLambda0): every kind hands the dialog's text to function.
 */
package me.quanebex.ui.sketch

import androidx.compose.runtime.MutableState

class SketchTextInputLambda4(
    private val function: (Any?) -> Unit,
    private val state: MutableState<String>,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() = function(state.value)
}
