/*
 * The state of an edit dialog (R8 typed it as androidx.compose.ui.node.UiApplier): open with the
 * value to edit, change it while it is open, then confirm, which hands the value on, or dismiss.
 */
package me.quanebex.rikkahub.ui.hooks

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class EditState(private val onUpdate: (Any) -> Unit) {
    /** The value being edited, or null while the dialog is closed. */
    var currentState by mutableStateOf<Any?>(null)

    val isEditing: Boolean get() = currentState != null

    fun open(value: Any) {
        currentState = value
    }

    fun confirm() {
        currentState?.let(onUpdate)
        currentState = null
    }

    fun dismiss() {
        currentState = null
    }
}
