/*
 * R8 layer: what R8 hosted on androidx.media3.ui.HtmlUtils.
 *   isSelectionHandleInVisibleBoundDefault(manager, isStartHandle) -> compose-foundation's own
 *       TextFieldSelectionManagerKt.isSelectionHandleInVisibleBoundDefault
 */
package me.quanebex.r8.androidx.media3.ui;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;

public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static boolean isSelectionHandleInVisibleBoundDefault(TextFieldSelectionManager manager, boolean isStartHandle) {
        return TextFieldSelectionManagerKt.isSelectionHandleInVisibleBoundDefault(manager, isStartHandle);
    }
}
