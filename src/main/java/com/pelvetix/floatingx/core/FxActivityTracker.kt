/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): the tracker of the
 * resumed activity that FxActivityTrackerCallbacks keeps, and a control's session in an app host.
 */
package com.pelvetix.floatingx.core

import android.app.Activity
import android.app.Application
import com.pelvetix.floatingx.app.AppHostTrackerObserver
import com.pelvetix.floatingx.core.internal.FxControlImpl
import java.lang.ref.Reference
import java.util.concurrent.CopyOnWriteArrayList

object FxActivityTracker {
    @JvmField var app: Application? = null
    @JvmField var top: Reference<Activity>? = null
    @JvmField val observers = CopyOnWriteArrayList<AppHostTrackerObserver>()

    /** Registers the lifecycle callbacks, once. */
    @JvmStatic
    fun install(app: Application) {
        if (this.app === app) return
        this.app = app
        app.registerActivityLifecycleCallbacks(FxActivityTrackerCallbacks())
    }
}

enum class FxState { INSTALLED, ATTACHED, SHOWN }

class FxSession(@JvmField val control: FxControlImpl) {
    @JvmField var state = FxState.INSTALLED
    /** show() came while no activity was there: the window is placed in the next one. */
    @JvmField var pending = false
}
