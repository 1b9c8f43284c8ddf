/*
 * R8 layer: the static slots that R8 hosted on io.ktor.util.CharsetKt (a real ktor class, so the
 * R8 output's import of it is pointed here). Each slot caches what the R8 output builds on first
 * use (a composable lambda or an icon).
 *   _lambda$_507055880: the safe mode title, built once by ToolLambda5 kind 18
 */
package me.quanebex.r8.io.ktor.util;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class CharsetKt {
    public static ImageVector _cursorRectangleSelection01;
    /** The safe mode page's top bar title (ToolLambda5 kind 18). */
    public static androidx.compose.runtime.internal.ComposableLambda _lambda$_507055880;

    /** A filled tonal button's label (MenuKt$$ExternalSyntheticLambda5 kind 16). */
    public static androidx.compose.runtime.internal.ComposableLambda _lambda$_604535125;

    private CharsetKt() {
    }
}
