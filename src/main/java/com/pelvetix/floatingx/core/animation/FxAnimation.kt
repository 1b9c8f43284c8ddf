/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): the show and hide
 * animators of a floating window. The base fades over 200 ms (FxAnimationsFade keeps it).
 */
package com.pelvetix.floatingx.core.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

abstract class FxAnimation {
    open fun showAnimator(target: View): Animator = ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f).setDuration(200L)

    open fun hideAnimator(target: View): Animator = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f).setDuration(200L)
}
