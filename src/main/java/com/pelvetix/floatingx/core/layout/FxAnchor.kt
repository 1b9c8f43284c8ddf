/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): where in the activity
 * a floating window sits, as a gravity.
 */
package com.pelvetix.floatingx.core.layout

import android.view.Gravity

enum class FxAnchor(@JvmField val gravity: Int) {
    DEFAULT(Gravity.BOTTOM or Gravity.END),
}
