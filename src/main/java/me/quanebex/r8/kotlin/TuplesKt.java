/*
 * R8 layer: what R8 hosted on kotlin.TuplesKt.
 *   getArrowRight01() -> the icon pack's ArrowRight01 icon (its placeholder, PlaceholderIcons.ArrowRight01)
 */
package me.quanebex.r8.kotlin;

import androidx.compose.ui.graphics.vector.ImageVector;

import me.quanebex.r8.PlaceholderIcons;

public final class TuplesKt {
    private TuplesKt() {
    }

    public static ImageVector getArrowRight01() {
        return PlaceholderIcons.INSTANCE.getArrowRight01();
    }
}
