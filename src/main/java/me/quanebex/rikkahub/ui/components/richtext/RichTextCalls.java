/*
 * R8 layer: calls with an explicit composer from the Kotlin rich-text composables into the Java
 * ones of this folder.
 *   selectableContent(content, composer) -> SelectableContentKt.SelectableContent with the
 *       composable lambda as the compiled lambda object it is
 */
package me.quanebex.rikkahub.ui.components.richtext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class RichTextCalls {
    private RichTextCalls() {
    }

    public static void selectableContent(Object content, Composer composer) {
        SelectableContentKt.SelectableContent((ComposableLambdaImpl) content, (GapComposer) composer, 0);
    }
}
