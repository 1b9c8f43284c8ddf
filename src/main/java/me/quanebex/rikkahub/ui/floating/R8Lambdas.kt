/*
 * R8's merged click action `ChatFloatingContentKt$ReplyBar$1$4$1` with the kind that the built files
 * use: the button under MenuKt$$ExternalSyntheticLambda0's three-field form (kind 5), over the
 * three fields' states. No built page shows that form, and the tree doesn't say what its button
 * does with the fields, so the action does nothing yet.
 */
package me.quanebex.rikkahub.ui.floating

import androidx.compose.runtime.MutableState

class `ChatFloatingContentKt$ReplyBar$1$4$1`(
    private val first: MutableState<*>, private val second: MutableState<*>, private val password: MutableState<*>,
) : () -> Unit {
    override fun invoke() = Unit
}
