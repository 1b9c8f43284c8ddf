/*
 * R8's merged lambda `ASRKt$$ExternalSyntheticLambda0` with the kind that the built files use: 8,
 * the key of a paged list's item at an index, [of] applied to the item (the translator's history).
 */
package me.quanebex.rikkahub.ui.hooks

import androidx.paging.compose.LazyPagingItems

class ASRKtExternalSyntheticLambda0(private val of: (Any?) -> Any?, private val items: LazyPagingItems<*>, private val kind: Byte) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = of(items.peek(index)) ?: index
}
