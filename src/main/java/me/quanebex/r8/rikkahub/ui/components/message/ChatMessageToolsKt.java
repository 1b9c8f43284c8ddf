/*
 * R8 layer: what R8 hosted on the app's facade
 * me.quanebex.rikkahub.ui.components.message.ChatMessageToolsKt (Kotlin reaches it through a
 * typealias).
 *   ToolDenyReasonDialog($changed, composer, onDismiss, onConfirm) ->
 *       me.quanebex.rikkahub.ui.components.message.ToolDenyReasonDialog
 */
package me.quanebex.r8.rikkahub.ui.components.message;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatMessageToolsKt {
    private ChatMessageToolsKt() {
    }

    public static void ToolDenyReasonDialog(int changed, Composer composer, Function0 onDismiss, Function1 onConfirm) {
        me.quanebex.rikkahub.ui.components.message.ToolDenyReasonDialogKt.ToolDenyReasonDialog(onDismiss, onConfirm, composer, changed);
    }
}
