/*
 * R8 layer: the static slots that R8 hosted on the app's facade me.quanebex.asr.WavKt (Kotlin
 * reaches it through a typealias). Each slot caches what the R8 output builds on first use (a
 * composable lambda or an icon).
 *   getMusicNote03() -> the MusicNote03 icon (its placeholder, PlaceholderIcons)
 */
package me.quanebex.r8.asr;

import androidx.compose.runtime.internal.ComposableLambda;

public final class WavKt {
    public static ComposableLambda _lambda$_550510803;

    private WavKt() {
    }

    /** The icon pack's Delete01 icon (its placeholder). */
    public static androidx.compose.ui.graphics.vector.ImageVector getDelete01() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getDelete01();
    }

    /** The icon pack's MusicNote03 icon (its placeholder, PlaceholderIcons). */
    public static androidx.compose.ui.graphics.vector.ImageVector getMusicNote03() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getMusicNote03();
    }

    /** The icon pack's tools icon (its placeholder), the tool renderers' default. */
    public static androidx.compose.ui.graphics.vector.ImageVector getTools() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getTools();
    }
}
