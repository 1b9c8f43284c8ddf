/*
 * R8 layer: what R8 hosted on kotlinx.datetime.ConvertersKt: the icon pack's icons.
 *   _colors: the Colors icon, built once by LogPageLambda32's kind 3 and kept here
 *   getFileImport() -> the FileImport icon (its placeholder, PlaceholderIcons)
 *   getPaintBoard() -> the PaintBoard icon (its placeholder)
 */
package me.quanebex.r8.kotlinx.datetime;

import androidx.compose.ui.graphics.vector.ImageVector;
import me.quanebex.r8.PlaceholderIcons;

public final class ConvertersKt {
    public static ImageVector _colors;

    private ConvertersKt() {
    }

    public static ImageVector getFileImport() {
        return PlaceholderIcons.INSTANCE.getFileImport();
    }

    /** The icon pack's PaintBoard icon (its placeholder, PlaceholderIcons). */
    public static androidx.compose.ui.graphics.vector.ImageVector getPaintBoard() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getPaintBoard();
    }
}
