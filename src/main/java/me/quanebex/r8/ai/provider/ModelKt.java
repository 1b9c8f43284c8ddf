/*
 * R8 layer: the static slots that R8 hosted on the app's facade me.quanebex.ai.provider.ModelKt
 * (Kotlin reaches it through a typealias). Each slot caches what the R8 output builds on first use
 * (a composable lambda or an icon).
 *   getFiles02() -> the Files02 icon (its placeholder, PlaceholderIcons)
 *   getArrowUp01() -> the ArrowUp01 icon (its placeholder, PlaceholderIcons)
 */
package me.quanebex.r8.ai.provider;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ModelKt {
    public static ComposableLambda _lambda$_420770150;
    public static ComposableLambda lambda$493991903;

    /** The context checkpoint card's two button labels (MenuKt$$ExternalSyntheticLambda5 kind 26). */
    public static ComposableLambda _lambda$_72649367;
    public static ComposableLambda lambda$61433056;

    private ModelKt() {
    }

    /** The icon pack's Files02 icon (its placeholder, PlaceholderIcons). */
    public static androidx.compose.ui.graphics.vector.ImageVector getFiles02() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getFiles02();
    }

    /** The icon pack's ArrowUp01 icon (its placeholder, PlaceholderIcons). */
    public static androidx.compose.ui.graphics.vector.ImageVector getArrowUp01() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getArrowUp01();
    }
}
