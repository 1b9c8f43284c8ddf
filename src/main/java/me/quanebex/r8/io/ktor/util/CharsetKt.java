/*
 * R8 layer: the static slots that R8 hosted on io.ktor.util.CharsetKt (a real ktor class, so the
 * R8 output's import of it is pointed here). Each slot caches what the R8 output builds on first
 * use (a composable lambda or an icon).
 */
package me.quanebex.r8.io.ktor.util;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class CharsetKt {
    public static ImageVector _cursorRectangleSelection01;

    private CharsetKt() {
    }
}
