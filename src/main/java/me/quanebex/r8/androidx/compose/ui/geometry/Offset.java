/*
 * R8 layer: androidx.compose.ui.geometry.Offset as the R8 output calls it (a packed offset's
 * members, whose JVM names are mangled).
 *   equals_impl0(a, b) -> equals-impl0
 *   toString_impl(offset) -> toString-impl
 */
package me.quanebex.r8.androidx.compose.ui.geometry;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;

public final class Offset {
    private static final MethodHandle EQUALS = Mangled.find(androidx.compose.ui.geometry.Offset.class, "equals-impl0", long.class, long.class);
    private static final MethodHandle TO_STRING = Mangled.find(androidx.compose.ui.geometry.Offset.class, "toString-impl", long.class);

    private Offset() {
    }

    public static boolean equals_impl0(long a, long b) {
        return (boolean) Mangled.run(EQUALS, a, b);
    }

    public static String toString_impl(long offset) {
        return (String) Mangled.run(TO_STRING, offset);
    }
}
