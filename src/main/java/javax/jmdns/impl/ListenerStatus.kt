/*
 * App code that R8 hosted on a class of a library the app doesn't use (javax.jmdns): an icon of the
 * icon pack, here its placeholder.
 */
package javax.jmdns.impl

import me.quanebex.rikkahub.ui.components.ui.PlaceholderIcons

object ListenerStatus {
    fun getBrain02() = PlaceholderIcons.brain02
}
