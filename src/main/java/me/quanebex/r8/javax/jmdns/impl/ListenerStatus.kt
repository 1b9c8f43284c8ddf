/*
 * R8 layer: what R8 hosted on javax.jmdns.impl.ListenerStatus (reached through a typealias): an
 * icon of the icon pack, here its placeholder.
 */
package me.quanebex.r8.javax.jmdns.impl

import me.quanebex.rikkahub.ui.components.ui.PlaceholderIcons

object ListenerStatus {
    fun getBrain02() = PlaceholderIcons.brain02
}
