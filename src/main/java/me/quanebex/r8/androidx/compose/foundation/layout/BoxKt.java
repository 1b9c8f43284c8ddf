/*
 * R8 layer: androidx.compose.foundation.layout.BoxKt (a file facade Kotlin can't name).
 *   maybeCachedBoxMeasurePolicy -> BoxKt.maybeCachedBoxMeasurePolicy
 */
package me.quanebex.r8.androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class BoxKt {
    private BoxKt() {
    }

    public static MeasurePolicy maybeCachedBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
