/*
 * R8 layer: androidx.compose.foundation.layout.SizeKt as the R8 output calls it (Dp and DpSize as
 * their float and long values).
 *   size_3ABfNKs, size_6HolHcs (R8 put the size first), defaultMinSize_VpY3zN4(+$default)
 *       -> size-3ABfNKs, size-6HolHcs, defaultMinSize-VpY3zN4(+$default)
 *   fillMaxSize, height_3ABfNKs, width_3ABfNKs -> fillMaxSize, height-3ABfNKs, width-3ABfNKs
 *   widthIn_VpY3zN4 -> widthIn-VpY3zN4
 *   FillWholeMaxWidth (a private field) -> what fillMaxWidth() returns for the whole width: that field
 */
package me.quanebex.r8.androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;

public final class SizeKt {
    private static final Class<?> SIZE = androidx.compose.foundation.layout.SizeKt.class;
    private static final MethodHandle SIZE_DP = Mangled.find(SIZE, "size-3ABfNKs", Modifier.class, float.class);
    private static final MethodHandle SIZE_DPSIZE = Mangled.find(SIZE, "size-6HolHcs", Modifier.class, long.class);
    private static final MethodHandle MIN_SIZE = Mangled.find(SIZE, "defaultMinSize-VpY3zN4", Modifier.class,
            float.class, float.class);
    private static final MethodHandle MIN_SIZE_DEFAULT = Mangled.find(SIZE, "defaultMinSize-VpY3zN4$default",
            Modifier.class, float.class, float.class, int.class, Object.class);

    private static final MethodHandle WIDTH_IN = Mangled.find(SIZE, "widthIn-VpY3zN4", Modifier.class, float.class,
            float.class);
    private static final MethodHandle HEIGHT = Mangled.find(SIZE, "height-3ABfNKs", Modifier.class, float.class);
    private static final MethodHandle WIDTH = Mangled.find(SIZE, "width-3ABfNKs", Modifier.class, float.class);
    public static final Modifier FillWholeMaxWidth =
            androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1f);

    private SizeKt() {
    }

    /** wrapContentWidth(align, unbounded) with both left at their defaults (mask 3). */
    public static Modifier wrapContentWidth$default(Modifier modifier, int mask) {
        return androidx.compose.foundation.layout.SizeKt.wrapContentWidth(modifier,
                androidx.compose.ui.Alignment.Companion.getCenterHorizontally(), false);
    }

    public static Modifier size_3ABfNKs(Modifier modifier, float size) {
        return (Modifier) Mangled.run(SIZE_DP, modifier, size);
    }

    public static Modifier size_6HolHcs(long size, Modifier modifier) {
        return (Modifier) Mangled.run(SIZE_DPSIZE, modifier, size);
    }

    public static Modifier defaultMinSize_VpY3zN4(Modifier modifier, float minWidth, float minHeight) {
        return (Modifier) Mangled.run(MIN_SIZE, modifier, minWidth, minHeight);
    }

    public static Modifier defaultMinSize_VpY3zN4$default(Modifier modifier, float minWidth, float minHeight,
            int defaults) {
        return (Modifier) Mangled.run(MIN_SIZE_DEFAULT, modifier, minWidth, minHeight, defaults, null);
    }

    public static Modifier fillMaxSize(Modifier modifier, float fraction) {
        return androidx.compose.foundation.layout.SizeKt.fillMaxSize(modifier, fraction);
    }

    public static Modifier height_3ABfNKs(Modifier modifier, float height) {
        return (Modifier) Mangled.run(HEIGHT, modifier, height);
    }

    public static Modifier width_3ABfNKs(Modifier modifier, float width) {
        return (Modifier) Mangled.run(WIDTH, modifier, width);
    }

    public static Modifier widthIn_VpY3zN4(Modifier modifier, float min, float max) {
        return (Modifier) Mangled.run(WIDTH_IN, modifier, min, max);
    }
}
