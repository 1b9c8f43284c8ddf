/*
 * R8 layer: what R8 hosted on javax.jmdns.impl.ListenerStatus (a real JmDNS class, so the R8 output's
 * import of it is pointed here).
 *   getEraser() -> the sketch's eraser icon (a placeholder shape, PlaceholderIcons)
 *   getBrain02() -> the memory model's icon (a placeholder shape)
 *   getVideo01(), getArrowLeft01() -> those icons (their placeholders)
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

    /** The icon pack's Video01 icon (its placeholder, PlaceholderIcons). */
    public static androidx.compose.ui.graphics.vector.ImageVector getVideo01() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getVideo01();
    }

    /** The icon pack's ArrowLeft01 icon (its placeholder, PlaceholderIcons). */
    public static androidx.compose.ui.graphics.vector.ImageVector getArrowLeft01() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getArrowLeft01();
    }
}
