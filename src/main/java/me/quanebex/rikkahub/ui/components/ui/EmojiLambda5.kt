/*
 * R8's merged lambda EmojiLambda5, with the kind the log page's icon button uses (LogPageLambda31):
 * 6 flips the Boolean in the second state (the log page's "all logs" switch).
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
class EmojiLambda5(private val first: MutableState<*>, private val second: MutableState<*>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        (second as MutableState<Any?>).value = second.value != true
    }
}
