/*
 * R8's merged text-field setter TagListKtLambda13 (HistoryPageLambda21 calls it TagListLambda13):
 * it stores the typed text in the first state and clears the second, the error that the text
 * showed. Kind 0 is the tag dialog's new name (TagListKtLambda4), whose "tag exists" flag turns
 * false; kind 6 a name field (HistoryPageLambda21's default case), whose error message turns null.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.runtime.MutableState

/** HistoryPageLambda21's name for [TagListKtLambda13]. */
typealias TagListLambda13 = TagListKtLambda13

class TagListKtLambda13(
    private val text: MutableState<*>,
    private val error: MutableState<*>,
    private val kind: Byte,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        (text as MutableState<Any?>).value = value as String
        (error as MutableState<Any?>).value = if (kind.toInt() == 0) false else null
        return Unit
    }
}
