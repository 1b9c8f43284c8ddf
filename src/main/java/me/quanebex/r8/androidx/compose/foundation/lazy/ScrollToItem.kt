/*
 * R8 layer: the suspend lambda that R8 merged as LazyListState$requestScrollToItem$1: kind 7
 * scrolls [state] to its first item (TranslatorPageKtExternalSyntheticLambda9, a history entry
 * restored).
 */
package me.quanebex.r8.androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ScrollToItem(private val state: LazyListState, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.scrollToItem(0)
}
