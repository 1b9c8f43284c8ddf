/*
 * R8 layer: what R8 hosted on the app's facade me.quanebex.rikkahub.ui.components.ai.AttachmentChipsKt
 * (Kotlin reaches it through a typealias).
 *   AttachmentLeadingIcon(icon, composer, $changed) -> me.quanebex.rikkahub.ui.components.ai.AttachmentLeadingIcon
 */
package me.quanebex.r8.rikkahub.ui.components.ai;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class AttachmentChipsKt {
    private AttachmentChipsKt() {
    }

    public static void AttachmentLeadingIcon(ImageVector icon, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.components.ai.AttachmentLeadingIconKt.AttachmentLeadingIcon(icon, composer, changed);
    }
}
