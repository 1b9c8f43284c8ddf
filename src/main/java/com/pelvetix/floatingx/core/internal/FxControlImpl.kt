/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): the control that
 * FloatingX.install makes. show() has the host place the window, and each feature's onShow runs once
 * it is shown; hide() runs each feature's hide part in turn (AnimationFeature's hide animation) and
 * then takes the window off; cancel() detaches the features and lets the host go.
 */
package com.pelvetix.floatingx.core.internal

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelvetix.floatingx.core.FloatingX
import com.pelvetix.floatingx.core.FxState
import com.pelvetix.floatingx.core.config.FxConfig
import com.pelvetix.floatingx.core.host.FxHost
import java.util.concurrent.CopyOnWriteArrayList

class FxControlImpl(
    @JvmField val key: String,
    @JvmField val config: FxConfig,
    @JvmField val host: FxHost,
    @JvmField val callback: FxControlCallback,
) {
    @JvmField val container = FxContainer()

    init {
        host.bind(this)
        config.features.forEach { it.onAttach(this) }
    }

    fun show() = host.show(this)

    fun hide() = hideFrom(0)

    private fun hideFrom(index: Int) {
        if (index < config.features.size) {
            config.features[index].onHide { hideFrom(index + 1) }
        } else {
            performDetach()
            host.hidden(this)
        }
    }

    fun cancel() {
        config.features.forEach { it.onDetach() }
        performDetach()
        host.unbind(this)
        FloatingX.controls.remove(key, this)
    }

    /** Puts the window's frame (made from the content the first time) into [parent] at the anchor. */
    fun performAttach(parent: ViewGroup) {
        val frame = container.frame ?: FrameLayout(parent.context).also {
            it.addView(config.content.createView(parent.context))
            container.frame = it
        }
        if (frame.parent === parent) return
        (frame.parent as? ViewGroup)?.removeView(frame)
        val margin = (config.margin * parent.resources.displayMetrics.density).toInt()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, config.anchor.gravity,
        )
        params.setMargins(margin, margin, margin, margin)
        parent.addView(frame, params)
    }

    fun performDetach() {
        val frame = container.frame ?: return
        (frame.parent as? ViewGroup)?.removeView(frame)
    }

    fun onStateChanged(previous: FxState, current: FxState) {
        callback.onStateChanged(previous, current)
        if (current == FxState.SHOWN) config.features.forEach { it.onShow() }
    }
}

/** Holds the window's frame once it is made; the content view is the frame's only child. */
class FxContainer {
    @JvmField var frame: FrameLayout? = null

    fun getContentView(): View? = frame?.getChildAt(0)
}

/** Tells its listeners each change of a control's state, the previous state first. */
class FxControlCallback {
    @JvmField val listeners = CopyOnWriteArrayList<(FxState, FxState) -> Unit>()

    fun onStateChanged(previous: FxState, current: FxState) = listeners.forEach { it(previous, current) }
}
