/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): its log.
 */
package com.pelvetix.floatingx.core.internal

import android.util.Log

object FxLogger {
    @JvmStatic
    fun warn(message: String) {
        Log.w("FloatingX", message)
    }
}
