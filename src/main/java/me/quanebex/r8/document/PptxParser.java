/*
 * R8 layer: what R8 hosted on me.quanebex.document.PptxParser (Kotlin reaches it through a typealias).
 *   getAlert01() -> the app's alert icon (a placeholder shape, PlaceholderIcons)
 */
package me.quanebex.r8.document;

import androidx.compose.ui.graphics.vector.ImageVector;

import me.quanebex.r8.PlaceholderIcons;

public final class PptxParser {
    private PptxParser() {
    }

    public static ImageVector getAlert01() {
        return PlaceholderIcons.INSTANCE.getAlert01();
    }
}
