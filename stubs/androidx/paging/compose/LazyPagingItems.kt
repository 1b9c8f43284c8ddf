/*
 * Stand-in for paging-compose's LazyPagingItems (androidx.paging:paging-compose isn't served): the
 * items a lazy list shows, here all loaded at once, with the members the app calls.
 */
package androidx.paging.compose

class LazyPagingItems<T : Any>(private val items: List<T>) {
    val itemCount: Int get() = items.size

    operator fun get(index: Int): T? = items.getOrNull(index)

    fun peek(index: Int): T? = items.getOrNull(index)
}
