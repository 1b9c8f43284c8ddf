/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): the host that puts a
 * floating window over the app's resumed activity (its android.R.id.content) and moves it along
 * when another activity resumes (FxActivityTrackerCallbacks calls moveTo).
 */
package com.pelvetix.floatingx.app

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.pelvetix.floatingx.core.FxActivityTracker
import com.pelvetix.floatingx.core.FxSession
import com.pelvetix.floatingx.core.FxState
import com.pelvetix.floatingx.core.host.FxHost
import com.pelvetix.floatingx.core.internal.FxControlImpl

class AppHost(app: Application) : FxHost {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var attachedActivity: Activity? = null
    @JvmField var parent: ViewGroup? = null
    /** A resized activity lays the window out again at its anchor. */
    @JvmField val parentLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        session?.control?.container?.frame?.requestLayout()
    }
    /** The window was placed in the attached activity. */
    @JvmField var hasLastSnapshot = false
    @JvmField var session: FxSession? = null
    private val observer = AppHostTrackerObserver(this)

    init {
        FxActivityTracker.install(app)
        FxActivityTracker.observers.add(observer)
    }

    override fun bind(control: FxControlImpl) {
        session = FxSession(control)
    }

    override fun show(control: FxControlImpl) {
        val session = session?.takeIf { it.control === control } ?: return
        session.pending = true
        val top = FxActivityTracker.top?.get()
        if (top != null && top !== attachedActivity) moveTo(top) else place(session)
    }

    override fun hidden(control: FxControlImpl) {
        val session = session?.takeIf { it.control === control } ?: return
        session.pending = false
        val previous = session.state
        session.state = FxState.INSTALLED
        control.onStateChanged(previous, FxState.INSTALLED)
    }

    override fun unbind(control: FxControlImpl) {
        if (session?.control !== control) return
        parent?.removeOnLayoutChangeListener(parentLayoutListener)
        session = null
        attachedActivity = null
        parent = null
        FxActivityTracker.observers.remove(observer)
    }

    /** Moves the window into [activity]; it is placed there if it is shown or waits to be. */
    fun moveTo(activity: Activity) {
        val session = session ?: return
        if (activity === attachedActivity || activity.isFinishing) return
        val target = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        parent?.removeOnLayoutChangeListener(parentLayoutListener)
        session.control.performDetach()
        attachedActivity = activity
        parent = target
        hasLastSnapshot = false
        target.addOnLayoutChangeListener(parentLayoutListener)
        if (session.pending || session.state == FxState.SHOWN) place(session)
    }

    private fun place(session: FxSession) {
        val parent = parent ?: return
        session.control.performAttach(parent)
        hasLastSnapshot = true
        session.pending = false
        val previous = session.state
        if (previous == FxState.SHOWN) return
        session.state = FxState.SHOWN
        session.control.onStateChanged(previous, FxState.SHOWN)
    }
}

/** One host that the tracker moves along with the resumed activity. */
class AppHostTrackerObserver(@JvmField val host: AppHost)

/** Moves the host to the activity, posted where onActivityPostResumed isn't delivered (API < 29). */
class AppHostAttachTask(private val host: AppHost, private val activity: Activity, kind: Byte) : Runnable {
    override fun run() = host.moveTo(activity)
}
