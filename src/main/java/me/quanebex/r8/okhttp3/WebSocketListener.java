/*
 * R8 layer: what R8 hosted on okhttp3.WebSocketListener (a real okhttp class, so the R8 output's
 * import of it is pointed here): slots for cached composable lambdas, and the app composables
 * called through it.
 *   SketchTextInput($changed, composer, onDismiss, onConfirm) -> me.quanebex.ui.sketch.SketchTextInput
 *   AddProviderDialog($changed, composer, onDismiss, onAdd) -> ...ui.pages.setting.AddProviderDialog
 *   FormItem(modifier, label, description, tail, content, composer, $changed, $default)
 *       -> me.quanebex.ui.components.FormItem
 */
package me.quanebex.r8.okhttp3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WebSocketListener {
    public static ComposableLambda lambda$326784833;
    public static ComposableLambda _lambda$_1809098369;
    public static ComposableLambda _lambda$_1607083850;
    public static ComposableLambda _lambda$_1774249710;
    public static ComposableLambda lambda$1059829348;
    public static ComposableLambda lambda$1872490129;

    /** A tool row's two buttons' icons (MenuKt$$ExternalSyntheticLambda5's tool row). */
    public static ComposableLambda lambda$886957395;
    public static ComposableLambda lambda$1693696124;

    private WebSocketListener() {
    }

    public static void SketchTextInput(int changed, Composer composer, Function0 onDismiss, Function1 onConfirm) {
        me.quanebex.ui.sketch.SketchTextInputKt.SketchTextInput(onDismiss, onConfirm, composer, changed);
    }

    public static void AddProviderDialog(int changed, Composer composer, Function0 onDismiss, Function1 onAdd) {
        me.quanebex.rikkahub.ui.pages.setting.AddProviderDialogKt.AddProviderDialog(onDismiss, onAdd, composer, changed);
    }

    public static void FormItem(Modifier modifier, Function2 label, Function2 description, Function2 tail,
            Function3 content, Composer composer, int changed, int defaults) {
        me.quanebex.ui.components.FormItemKt.FormItem(modifier, label, description, tail, content, composer, changed,
                defaults);
    }
}
