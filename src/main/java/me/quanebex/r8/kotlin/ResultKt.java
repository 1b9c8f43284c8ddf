/*
 * R8 layer: what R8 hosted on kotlin.ResultKt (Kotlin reaches it through a typealias).
 *   getArrowDown01() -> the icon pack's ArrowDown01 icon (its placeholder, PlaceholderIcons)
 */
package me.quanebex.r8.kotlin;

import androidx.compose.ui.graphics.vector.ImageVector;

import me.quanebex.r8.PlaceholderIcons;

public final class ResultKt {
    private ResultKt() {
    }

    public static ImageVector getArrowDown01() {
        return PlaceholderIcons.INSTANCE.getArrowDown01();
    }
}
