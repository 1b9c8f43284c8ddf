/*
 * R8 layer: androidx.compose.ui.draw.ClipKt as the R8 output calls it.
 *   clip(modifier, shape) -> Modifier.clip
 */
package me.quanebex.r8.androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class ClipKt {
    private ClipKt() {
    }

    public static Modifier clip(Modifier modifier, Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }
}
