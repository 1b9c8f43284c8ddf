/*
 * Plays the configured show animation on the floating content while attached to a control, and
 * keeps at most one animator running. onShow has no effect until onAttach has supplied the
 * control, and onDetach cancels whatever is running and drops the control.
 */
package com.pelvetix.floatingx.core.feature;

import android.animation.Animator;
import android.view.View;

import com.pelvetix.floatingx.core.animation.FxAnimation;
import com.pelvetix.floatingx.core.internal.FxControlImpl;

import kotlin.jvm.functions.Function0;

/**
 * 把 {@link FxAnimation} 绑定到浮窗交互事件（show/hide）。
 * <p>
 * 使用规则：
 * - 仅在 content 已创建后处理。
 */
public final class AnimationFeature implements FxFeature {
    public FxControlImpl scope;
    /**
     * Also cleared by AnimationFeaturePlayHideListener when an animation ends.
     */
    public Animator running;

    @Override
    public void onAttach(FxControlImpl scope) {
        this.scope = scope;
    }

    @Override
    public void onDetach() {
        if (running != null) {
            running.cancel();
        }
        running = null;
        scope = null;
    }

    @Override
    public void onShow() {
        FxControlImpl scope = this.scope;
        if (scope == null) return;
        FxAnimation anim = scope.config.animation;
        if (anim == null) return;

        // contentView 尚未创建时不播放动画
        View target = scope.container.getContentView();
        if (target == null) return;

        Animator current = running;
        // Cancelling the previous run first keeps two animators from driving the same scale and
        // alpha at once.
        if (current != null) {
            current.cancel();
        }

        Animator animator = anim.showAnimator(target);
        animator.start();
        running = animator;
    }

    /**
     * Plays the configured hide animation, then onEnd (through AnimationFeaturePlayHideListener,
     * which skips it for a cancelled run); without an animation or content, onEnd runs at once.
     */
    @Override
    public void onHide(Function0 onEnd) {
        FxControlImpl scope = this.scope;
        FxAnimation anim = scope == null ? null : scope.config.animation;
        View target = scope == null ? null : scope.container.getContentView();
        if (anim == null || target == null) {
            onEnd.invoke();
            return;
        }
        if (running != null) {
            running.cancel();
        }
        Animator animator = anim.hideAnimator(target);
        animator.addListener(new AnimationFeaturePlayHideListener(this, onEnd));
        animator.start();
        running = animator;
    }
}
