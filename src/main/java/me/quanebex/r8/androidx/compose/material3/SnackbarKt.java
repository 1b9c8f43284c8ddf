/*
 * R8 layer: what the R8 output calls on androidx.compose.material3.SnackbarKt.
 *   LegacyOneRowSnackbar(text, action, dismissAction, actionTextStyle, actionTextColor,
 *       dismissActionColor, composer, $changed) -> SnackbarKt's private LegacyOneRowSnackbar-kKq0p4A.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import java.lang.invoke.MethodHandle;

import kotlin.jvm.functions.Function2;

import me.quanebex.r8.Mangled;

public final class SnackbarKt {
    private static final MethodHandle LEGACY_ONE_ROW_SNACKBAR = Mangled.privateMethod(
            androidx.compose.material3.SnackbarKt.class, "LegacyOneRowSnackbar-kKq0p4A", Function2.class, Function2.class,
            Function2.class, TextStyle.class, long.class, long.class, Composer.class, int.class);

    private SnackbarKt() {
    }

    /** The three slots are composable lambdas (Function2 once compiled), as Kotlin's composable types hand them. */
    public static void LegacyOneRowSnackbar(Object text, Object action, Object dismissAction,
            TextStyle actionTextStyle, long actionTextColor, long dismissActionColor, Composer composer, int changed) {
        Mangled.run(LEGACY_ONE_ROW_SNACKBAR, text, action, dismissAction, actionTextStyle, actionTextColor,
                dismissActionColor, composer, changed);
    }
}
