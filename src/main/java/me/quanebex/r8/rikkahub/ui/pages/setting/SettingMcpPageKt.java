/*
 * R8 layer: what R8 hosted on the app's facade
 * me.quanebex.rikkahub.ui.pages.setting.SettingMcpPageKt (Kotlin reaches it through a typealias).
 *   McpImportModal($changed, composer, onDismiss, onConfirm) ->
 *       me.quanebex.rikkahub.ui.pages.setting.McpImportModal
 */
package me.quanebex.r8.rikkahub.ui.pages.setting;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingMcpPageKt {
    private SettingMcpPageKt() {
    }

    public static void McpImportModal(int changed, Composer composer, Function0 onDismiss, Function1 onConfirm) {
        me.quanebex.rikkahub.ui.pages.setting.McpImportModalKt.McpImportModal(onDismiss, onConfirm, composer, changed);
    }
}
