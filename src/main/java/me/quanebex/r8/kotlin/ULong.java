/*
 * R8 layer: kotlin.ULong as the R8 output calls it.
 *   equals_impl0(a, b) -> ULong's equals-impl0 (the two values' bits are equal)
 */
package me.quanebex.r8.kotlin;

public final class ULong {
    private ULong() {
    }

    public static boolean equals_impl0(long a, long b) {
        return a == b;
    }
}
