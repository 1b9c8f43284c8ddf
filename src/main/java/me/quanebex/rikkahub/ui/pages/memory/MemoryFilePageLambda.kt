/*
 * The long press on the settings page's debug row.
 */
package me.quanebex.rikkahub.ui.pages.memory

/** A long press on the debug row: nothing more than the tap does (it has no own page). */
class MemoryFilePageLambda(private val id: Int) : () -> Unit {
    override fun invoke() = Unit
}
