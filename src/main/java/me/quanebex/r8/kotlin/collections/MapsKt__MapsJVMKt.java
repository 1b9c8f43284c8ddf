/*
 * R8 layer: kotlin.collections.MapsKt__MapsJVMKt (a part of the stdlib's facade that Java can't
 * reach) as the R8 output calls it.
 *   mapCapacity(expectedSize) -> the capacity that holds that many entries without rehashing
 */
package me.quanebex.r8.kotlin.collections;

public final class MapsKt__MapsJVMKt {
    private MapsKt__MapsJVMKt() {
    }

    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < (1 << 30)) return (int) (expectedSize / 0.75F + 1.0F);
        return Integer.MAX_VALUE;
    }
}
