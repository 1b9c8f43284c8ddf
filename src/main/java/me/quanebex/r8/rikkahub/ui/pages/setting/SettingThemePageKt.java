/*
 * R8 layer: what R8 hosted on the app's facade
 * me.quanebex.rikkahub.ui.pages.setting.SettingThemePageKt (Kotlin reaches it through a
 * typealias).
 *   ImportThemeDialog($changed, composer, onDismiss, onConfirm) ->
 *       me.quanebex.rikkahub.ui.pages.setting.ImportThemeDialog
 */
package me.quanebex.r8.rikkahub.ui.pages.setting;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingThemePageKt {
    private SettingThemePageKt() {
    }

    public static void ImportThemeDialog(int changed, Composer composer, Function0 onDismiss, Function1 onConfirm) {
        me.quanebex.rikkahub.ui.pages.setting.ImportThemeDialogKt.ImportThemeDialog(onDismiss, onConfirm, composer, changed);
    }
}
