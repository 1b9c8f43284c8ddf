/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): the touch behaviour of
 * a floating window; Normal leaves touches to the window's content.
 */
package com.pelvetix.floatingx.core.gesture

enum class FxGesture { Normal }
