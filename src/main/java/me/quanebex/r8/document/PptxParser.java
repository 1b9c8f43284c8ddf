/*
 * R8 layer: what R8 hosted on me.quanebex.document.PptxParser (Kotlin reaches it through a typealias).
 *   getAlert01() -> the app's alert icon (a placeholder shape, PlaceholderIcons)
 *   ExtensionPickerPage(assistant, settings, onUpdate, onManage, onDismiss, composer, $changed) -> the
 *       app's ExtensionPickerPage (AssistantPickerPages.kt)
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

    public static void ExtensionPickerPage(me.quanebex.rikkahub.data.model.Assistant assistant,
            me.quanebex.rikkahub.data.datastore.Settings settings, kotlin.jvm.functions.Function1<?, ?> onUpdate,
            kotlin.jvm.functions.Function0<?> onManage, kotlin.jvm.functions.Function0<?> onDismiss,
            androidx.compose.runtime.Composer composer, int changed) {
        me.quanebex.rikkahub.ui.components.ai.AssistantPickerPagesKt.ExtensionPickerPage(
                assistant, settings, onUpdate, onManage, onDismiss, composer, changed);
    }
}
