/*
 * R8 layer: androidx.compose.material3.PrecisionPointer (a file facade Kotlin can't name) as the R8
 * output reads it.
 *   shouldUsePrecisionPointerComponentSizing -> the top-level state of that name.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.runtime.MutableState;

public final class PrecisionPointer {
    public static final MutableState<Boolean> shouldUsePrecisionPointerComponentSizing =
            androidx.compose.material3.PrecisionPointer.getShouldUsePrecisionPointerComponentSizing();

    private PrecisionPointer() {
    }
}
