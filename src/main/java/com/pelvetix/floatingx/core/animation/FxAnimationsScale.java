/*
 * Supplies the show and hide animators for the scale-and-fade built-in, animating scale on both
 * axes together with alpha.
 */
package com.pelvetix.floatingx.core.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 内置动画实现：缩放 + 渐隐/渐显。
 * <p>
 * 参数：
 * - 时长固定为 200ms：
 * - 隐藏：缩放与 alpha 从 1 -> 0
 * - 显示：缩放与 alpha 从 0 -> 1
 */
public final class FxAnimationsScale extends FxAnimation {
    /**
     * A new animator is built on each call, so callers can start or cancel it independently;
     * scaling happens around the view's current pivot.
     */
    @Override
    public ObjectAnimator showAnimator(View target) {
        return ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        ).setDuration(200L);
    }

    @Override
    public ObjectAnimator hideAnimator(View target) {
        // Leaves the view at scale 0 and alpha 0 when it finishes; the show animator starts from
        // those same values.
        return ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        ).setDuration(200L);
    }
}
