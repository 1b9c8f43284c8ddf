/*
 * R8 layer: ButtonDefaults' composable colors as the R8 output calls them (Kotlin reaches them
 * through kotlin/R8Extensions.kt).
 *   buttonColors_ro_MJ88(container, content, composer) -> ButtonDefaults.buttonColors-ro_MJ88 with the
 *       disabled colors defaulted ($default 12) and $changed 0
 *   shapes(composer) -> ButtonDefaults.shapes(), the theme's button shapes
 *   ContentPadding, IconSpacing, IconSize (static fields in R8's form) -> ButtonDefaults' values (Dp as float)
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;

public final class ButtonDefaults {
    private static final MethodHandle COLORS = Mangled.find(androidx.compose.material3.ButtonDefaults.class,
            "buttonColors-ro_MJ88", long.class, long.class, long.class, long.class, Composer.class, int.class,
            int.class);

    public static final PaddingValuesImpl ContentPadding =
            (PaddingValuesImpl) androidx.compose.material3.ButtonDefaults.INSTANCE.getContentPadding();
    public static final float IconSpacing = dp("getIconSpacing-D9Ej5fM");
    public static final float IconSize = dp("getIconSize-D9Ej5fM");

    private static float dp(String getter) {
        return (Float) Mangled.run(Mangled.find(androidx.compose.material3.ButtonDefaults.class, getter)
                .bindTo(androidx.compose.material3.ButtonDefaults.INSTANCE));
    }

    private ButtonDefaults() {
    }

    public static ButtonColors buttonColors_ro_MJ88(long container, long content, Composer composer) {
        return (ButtonColors) Mangled.run(COLORS.bindTo(androidx.compose.material3.ButtonDefaults.INSTANCE), container,
                content, 0L, 0L, composer, 0, 12);
    }

    public static androidx.compose.material3.ButtonShapes shapes(Composer composer) {
        return androidx.compose.material3.ButtonDefaults.INSTANCE.shapes(composer, 0);
    }
}
