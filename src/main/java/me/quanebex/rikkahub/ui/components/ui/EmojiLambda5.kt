/*
 * R8's merged click action `EmojiLambda5` with the kind that the built files use: 6, the log page's
 * clear button (LogPageLambda31's case 2), which empties the recent lines through LogPageLambda1's
 * case 4 into [first], the page's lines.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.runtime.MutableState
import me.quanebex.rikkahub.ui.pages.log.LogPageLambda1

class EmojiLambda5(private val first: MutableState<*>, private val second: MutableState<*>, private val kind: Byte) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        LogPageLambda1(first as MutableState<Any?>, 4).invoke()
    }
}
