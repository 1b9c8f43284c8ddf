/*
 * R8 layer: the static slots that R8 hosted on kotlin.random.RandomKt (Kotlin reaches it through a
 * typealias, Java imports it from here). Each slot caches what the R8 output builds on first use
 * (a composable lambda or an icon).
 *   McpPickerPage(assistant, servers, manager, onUpdate, onDismiss, composer, $changed) -> the app's
 *       McpPickerPage (AssistantPickerPages.kt)
 */
package me.quanebex.r8.kotlin.random;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class RandomKt {
    public static ComposableLambda _lambda$_349578109;
    public static ImageVector _type;

    /** A workspace row's files and shell buttons' icons (MenuKt$$ExternalSyntheticLambda5 kind 21). */
    public static ComposableLambda _lambda$_345822735;
    public static ComposableLambda _lambda$_1765332020;

    private RandomKt() {
    }

    public static void McpPickerPage(me.quanebex.rikkahub.data.model.Assistant assistant, java.util.List<?> servers,
            me.quanebex.rikkahub.data.ai.mcp.McpSessionRegistry manager, kotlin.jvm.functions.Function1<?, ?> onUpdate,
            kotlin.jvm.functions.Function0<?> onDismiss, androidx.compose.runtime.Composer composer, int changed) {
        me.quanebex.rikkahub.ui.components.ai.AssistantPickerPagesKt.McpPickerPage(assistant, servers, manager, onUpdate, onDismiss, composer, changed);
    }
}
