/*
 * R8 layer: the private members of compose-foundation 1.13.1's staggered-grid item and lazy-layout
 * measure scope that R8 read directly when it inlined the item's placement
 * (WorkspaceDAO_ImplExternalSyntheticLambda5), each opened once by reflection.
 *   LazyStaggeredGridMeasuredItem: mainAxisLayoutSize, minMainAxisOffset, maxMainAxisOffset,
 *       animator (fields), getMainAxis (the method getMainAxis--gyyYBs(long))
 *   LazyLayoutMeasureScopeImpl: subcomposeMeasureScope (field)
 */
package me.quanebex.r8.androidx.compose.foundation.lazy.staggeredgrid;

import java.lang.invoke.MethodHandle;
import java.lang.reflect.Field;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl;
import androidx.compose.ui.layout.SubcomposeMeasureScope;

import me.quanebex.r8.Mangled;

public final class LazyStaggeredGridMeasuredItem {
    private static final Class<?> ITEM = androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.class;
    private static final Field MAIN_AXIS_LAYOUT_SIZE = Mangled.privateField(ITEM, "mainAxisLayoutSize");
    private static final Field MIN_MAIN_AXIS_OFFSET = Mangled.privateField(ITEM, "minMainAxisOffset");
    private static final Field MAX_MAIN_AXIS_OFFSET = Mangled.privateField(ITEM, "maxMainAxisOffset");
    private static final Field ANIMATOR = Mangled.privateField(ITEM, "animator");
    private static final MethodHandle GET_MAIN_AXIS = Mangled.privateMethod(ITEM, "getMainAxis--gyyYBs", long.class);
    private static final Field SUBCOMPOSE_MEASURE_SCOPE =
            Mangled.privateField(LazyLayoutMeasureScopeImpl.class, "subcomposeMeasureScope");

    private LazyStaggeredGridMeasuredItem() {
    }

    public static int mainAxisLayoutSize(Object item) {
        return (Integer) Mangled.get(MAIN_AXIS_LAYOUT_SIZE, item);
    }

    public static int minMainAxisOffset(Object item) {
        return (Integer) Mangled.get(MIN_MAIN_AXIS_OFFSET, item);
    }

    public static int maxMainAxisOffset(Object item) {
        return (Integer) Mangled.get(MAX_MAIN_AXIS_OFFSET, item);
    }

    public static LazyLayoutItemAnimator<?> animator(Object item) {
        return (LazyLayoutItemAnimator<?>) Mangled.get(ANIMATOR, item);
    }

    public static int getMainAxis(Object item, long offset) {
        return (Integer) Mangled.run(GET_MAIN_AXIS, item, offset);
    }

    public static SubcomposeMeasureScope subcomposeMeasureScope(LazyLayoutMeasureScopeImpl scope) {
        return (SubcomposeMeasureScope) Mangled.get(SUBCOMPOSE_MEASURE_SCOPE, scope);
    }
}
