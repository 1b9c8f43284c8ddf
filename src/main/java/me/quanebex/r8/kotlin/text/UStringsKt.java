/*
 * R8 layer: what R8 hosted on kotlin.text.UStringsKt.
 *   getZap() -> the icon pack's Zap icon (its placeholder, PlaceholderIcons.Zap)
 */
package me.quanebex.r8.kotlin.text;

import androidx.compose.ui.graphics.vector.ImageVector;

import me.quanebex.r8.PlaceholderIcons;

public final class UStringsKt {
    private UStringsKt() {
    }

    public static ImageVector getAdd01() {
        return PlaceholderIcons.INSTANCE.getAdd01();
    }

    public static ImageVector getZap() {
        return PlaceholderIcons.INSTANCE.getZap();
    }
}
