/*
 * R8's merged no-argument callback ImgGenPageLambda3 over one state, with the kinds that the built
 * files use (HistoryPageLambda21's selection bar): 20 leaves the selection (its set of ids becomes
 * null), 21 asks to delete what is selected (its flag becomes true).
 */
package me.quanebex.rikkahub.ui.pages.imggen

import androidx.compose.runtime.MutableState

class ImgGenPageLambda3(private val state: MutableState<*>, private val kind: Byte) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = if (kind.toInt() == 20) null else true
    }
}
