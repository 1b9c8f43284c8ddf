/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): what holds a floating
 * window's view. AppHost (package app) puts it over the resumed activity.
 */
package com.pelvetix.floatingx.core.host

import com.pelvetix.floatingx.core.internal.FxControlImpl

interface FxHost {
    /** The control is made: the host keeps its session, not yet placed. */
    fun bind(control: FxControlImpl)

    /** Places the window and shows it, now or when an activity comes up. */
    fun show(control: FxControlImpl)

    /** The window was taken off after its hide animation. */
    fun hidden(control: FxControlImpl)

    /** The control is cancelled: the host lets it go. */
    fun unbind(control: FxControlImpl)
}
