/*
 * R8 layer: what R8 hosted on kotlinx.datetime.ConvertersKt: the icon pack's icons.
 *   _colors: the Colors icon, built once by LogPageLambda32's kind 3 and kept here
 *   getFileImport() -> the FileImport icon (its placeholder, PlaceholderIcons)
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
}
