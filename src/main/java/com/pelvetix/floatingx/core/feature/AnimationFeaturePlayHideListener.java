/*
 * Wraps a completion callback for a hide animation: it clears the owner's running animator when
 * the animation ends, and calls onEnd only if the animation finished without being cancelled.
 */
package com.pelvetix.floatingx.core.feature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;

/**
 * 隐藏动画的"完成后回调"监听器。
 * <p>
 * cancel() 也会触发一次 onAnimationEnd() 回调；此时不执行 onEnd。
 */
public final class AnimationFeaturePlayHideListener extends AnimatorListenerAdapter {
    public final AnimationFeature owner;
    public final Function0 onEnd;
    /**
     * Set in onAnimationCancel, which Android calls before onAnimationEnd; nothing in this class
     * resets it, so one instance serves a single run.
     */
    public boolean cancelled;

    public AnimationFeaturePlayHideListener(AnimationFeature owner, Function0 onEnd) {
        this.owner = owner;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.running = null;
        // 被取消时不执行收尾回调
        if (cancelled) return;
        onEnd.invoke();
    }
}
