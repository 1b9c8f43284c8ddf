/*
 * R8 layer: androidx.compose.ui.graphics.Color as the R8 output calls it (a packed colour's members,
 * whose JVM names are mangled).
 *   getAlpha_impl(color)  -> getAlpha-impl
 *   toString_impl(color)  -> toString-impl
 */
package me.quanebex.r8.androidx.compose.ui.graphics;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;

public final class Color {
    private static final MethodHandle GET_ALPHA = Mangled.find(androidx.compose.ui.graphics.Color.class, "getAlpha-impl", long.class);
    private static final MethodHandle TO_STRING = Mangled.find(androidx.compose.ui.graphics.Color.class, "toString-impl", long.class);

    private Color() {
    }

    public static float getAlpha_impl(long color) {
        return (float) Mangled.run(GET_ALPHA, color);
    }

    public static String toString_impl(long color) {
        return (String) Mangled.run(TO_STRING, color);
    }
}
