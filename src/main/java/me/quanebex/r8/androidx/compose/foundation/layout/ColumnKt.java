/*
 * R8 layer: androidx.compose.foundation.layout.ColumnKt (a file facade Kotlin can't name).
 *   columnMeasurePolicy -> ColumnKt.columnMeasurePolicy (the policy it makes is a ColumnMeasurePolicy)
 */
package me.quanebex.r8.androidx.compose.foundation.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public final class ColumnKt {
    private ColumnKt() {
    }

    public static ColumnMeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement,
            Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        return (ColumnMeasurePolicy) androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                verticalArrangement, horizontalAlignment, composer, changed);
    }
}
