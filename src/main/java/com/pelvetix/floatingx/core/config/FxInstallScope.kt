/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): what the builder given
 * to FloatingX.install sets, and FxConfig, the settings a control is made with. This stand-in
 * places the window by its anchor and margin; overflow, safeArea, adsorb, gesture and storage are
 * carried for the caller.
 */
package com.pelvetix.floatingx.core.config

import com.pelvetix.floatingx.compose.FxComposeContent
import com.pelvetix.floatingx.core.animation.FxAnimation
import com.pelvetix.floatingx.core.feature.FxFeature
import com.pelvetix.floatingx.core.gesture.FxGesture
import com.pelvetix.floatingx.core.host.FxHost
import com.pelvetix.floatingx.core.layout.FxAnchor

class FxInstallScope {
    @JvmField var host: FxHost? = null
    @JvmField var content: FxComposeContent? = null
    @JvmField val features: MutableList<FxFeature> = ArrayList()
    @JvmField var anchor: FxAnchor = FxAnchor.DEFAULT
    /** In dp, on every side of the window. */
    @JvmField var margin: Float = 16f
    @JvmField var overflow: Boolean = false
    @JvmField var safeArea: Boolean = true
    @JvmField var adsorb: Boolean = true
    @JvmField var gesture: FxGesture = FxGesture.Normal
    @JvmField var animation: FxAnimation? = null
    @JvmField var storage: Any? = null
}

class FxConfig(
    @JvmField val content: FxComposeContent,
    @JvmField val anchor: FxAnchor,
    @JvmField val margin: Float,
    @JvmField val overflow: Boolean,
    @JvmField val safeArea: Boolean,
    @JvmField val adsorb: Boolean,
    @JvmField val gesture: FxGesture,
    @JvmField val animation: FxAnimation?,
    @JvmField val storage: Any?,
    @JvmField val features: List<FxFeature>,
    /** FloatingX.install passes null. */
    @JvmField val extras: Any?,
)
