/*
 * R8 layer: the name under which R8 merged the app's scroll of a lazy list (a suspend lambda), as a
 * typealias of its class under me.quanebex.r8.
 */
package androidx.compose.foundation.lazy

typealias `LazyListState$requestScrollToItem$1` = me.quanebex.r8.androidx.compose.foundation.lazy.ScrollToItem
