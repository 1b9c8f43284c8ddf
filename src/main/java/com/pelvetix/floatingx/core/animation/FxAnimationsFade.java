package com.pelvetix.floatingx.core.animation;

/**
 * 内置动画实现：淡入淡出，沿用 {@link FxAnimation} 的默认实现。
 */
public final class FxAnimationsFade extends FxAnimation {
}
