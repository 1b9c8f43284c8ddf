/*
 * R8 layer: androidx.compose.material3.AlertDialogKt as the R8 output reads it.
 *   IconPadding -> the private static field of that name, read once by reflection.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.foundation.layout.PaddingValues;

import me.quanebex.r8.Mangled;

public final class AlertDialogKt {
    public static final PaddingValues IconPadding =
            (PaddingValues) Mangled.field(androidx.compose.material3.AlertDialogKt.class, "IconPadding");

    private AlertDialogKt() {
    }
}
