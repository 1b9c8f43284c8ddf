/*
 * R8 layer: the calls that R8 output makes on compose-foundation's LazyListIntervalContent (the
 * content of a lazy list) in their compiled form, which Kotlin can't call on the class itself:
 *   item$default(content, key, itemContent, mask) and items$default(content, count, key, itemContent, mask)
 *       -> LazyListScope.item / items with the content type left out; the item content (a
 *       ComposableLambda) is called with the item's scope[, its index], the composer and no flags
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package me.quanebex.r8.androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

object LazyListIntervalContent {
    @JvmStatic
    fun `item$default`(content: LazyListScope, key: Any?, itemContent: Any, mask: Int) =
        content.item(key, null) { (itemContent as ComposableLambda).invoke(this, currentComposer, 0) }

    @JvmStatic
    fun `items$default`(content: LazyListScope, count: Int, key: ((Int) -> Any)?, itemContent: Any, mask: Int) =
        content.items(count, key, { null }) { (itemContent as ComposableLambda).invoke(this, it, currentComposer, 0) }

    @JvmStatic
    fun items(content: LazyListScope, count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
        content.items(count, key, contentType) { (itemContent as ComposableLambda).invoke(this, it, currentComposer, 0) }
}
