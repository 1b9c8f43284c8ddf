/*
 * R8 layer: what R8 hosted on javax.jmdns.impl.ListenerStatus (a real JmDNS class, so the R8 output's
 * import of it is pointed here).
 *   getEraser() -> the sketch's eraser icon (a placeholder shape, PlaceholderIcons)
 *   getBrain02() -> the memory model's icon (a placeholder shape)
 */
package me.quanebex.r8.javax.jmdns.impl;

import androidx.compose.ui.graphics.vector.ImageVector;

import me.quanebex.r8.PlaceholderIcons;

public final class ListenerStatus {
    private ListenerStatus() {
    }

    public static ImageVector getEraser() {
        return PlaceholderIcons.INSTANCE.getEraser();
    }

    public static ImageVector getBrain02() {
        return PlaceholderIcons.INSTANCE.getBrain02();
    }
}
