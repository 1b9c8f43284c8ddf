/*
 * The app's navigation: one object over RouteActivity's back stack, handed to the pages through
 * LocalNavigator. navigate puts a destination on top; back takes the top one off.
 */
package me.quanebex.rikkahub.ui.context

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import me.quanebex.rikkahub.Screen

class Navigator(val backStack: SnapshotStateList<Any>) {
    /** Opens [screen] over the current page. */
    fun navigate(screen: Screen) {
        backStack.add(screen)
    }

    /** Opens what [entry] makes of [screen] (its entry on the back stack) over the current page. */
    fun navigate(screen: Screen, entry: (Screen) -> Any) {
        backStack.add(entry(screen))
    }

    /** Goes back to the page below, if there is one. */
    fun back() {
        if (backStack.size > 1) backStack.removeAt(backStack.lastIndex)
    }
}

val LocalNavigator = staticCompositionLocalOf<Navigator> { error("No Navigator provided") }
