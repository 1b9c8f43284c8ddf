/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): a part that a control
 * runs at its attach, show, hide and detach.
 */
package com.pelvetix.floatingx.core.feature;

import com.pelvetix.floatingx.core.internal.FxControlImpl;

import kotlin.jvm.functions.Function0;

public interface FxFeature {
    void onAttach(FxControlImpl scope);

    void onDetach();

    void onShow();

    /** Does this feature's part of hiding, then calls onEnd; a feature without one calls it at once. */
    default void onHide(Function0 onEnd) {
        onEnd.invoke();
    }
}
