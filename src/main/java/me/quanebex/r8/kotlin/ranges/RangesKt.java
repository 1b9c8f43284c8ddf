/*
 * R8 layer: what R8 hosted on kotlin.ranges.RangesKt.
 *   DpSize_YgX7TsA(width, height) -> androidx.compose.ui.unit.DpKt.DpSize-YgX7TsA (a DpSize as
 *       its long)
 */
package me.quanebex.r8.kotlin.ranges;

import androidx.compose.ui.unit.DpKt;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;

public final class RangesKt {
    private static final MethodHandle DP_SIZE = Mangled.find(DpKt.class, "DpSize-YgX7TsA", float.class, float.class);

    private RangesKt() {
    }

    /** The icon pack's Cancel01 icon (its placeholder). */
    public static androidx.compose.ui.graphics.vector.ImageVector getCancel01() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getCancel01();
    }

    public static long DpSize_YgX7TsA(float width, float height) {
        return (Long) Mangled.run(DP_SIZE, width, height);
    }
}
