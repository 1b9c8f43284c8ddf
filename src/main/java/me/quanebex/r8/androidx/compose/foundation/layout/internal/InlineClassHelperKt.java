/*
 * R8 layer: androidx.compose.foundation.layout.internal.InlineClassHelperKt as the R8 output calls it.
 *   throwIllegalArgumentException(message) -> the library's
 */
package me.quanebex.r8.androidx.compose.foundation.layout.internal;

public final class InlineClassHelperKt {
    private InlineClassHelperKt() {
    }

    public static void throwIllegalArgumentException(String message) {
        androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException(message);
    }
}
