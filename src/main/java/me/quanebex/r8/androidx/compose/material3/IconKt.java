/*
 * R8 layer: androidx.compose.material3.IconKt as the R8 output calls it.
 *   Icon_ww6aTOc_2(ImageVector, ...) -> Icon-ww6aTOc(ImageVector, contentDescription, modifier, tint,
 *       composer, $changed, $default) (the `_2` tells the ImageVector overload from the others).
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;

public final class IconKt {
    private static final MethodHandle ICON_VECTOR = Mangled.find(androidx.compose.material3.IconKt.class,
            "Icon-ww6aTOc", ImageVector.class, String.class, Modifier.class, long.class, Composer.class, int.class,
            int.class);

    private IconKt() {
    }

    public static void Icon_ww6aTOc_2(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        Mangled.run(ICON_VECTOR, imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }

    /** The same, for Kotlin callers that pass the tint as a Color. */
    public static void Icon_ww6aTOc_2(ImageVector imageVector, String contentDescription, Modifier modifier, Color tint,
            Composer composer, int changed, int defaults) {
        Icon_ww6aTOc_2(imageVector, contentDescription, modifier, Mangled.unbox(tint), composer, changed, defaults);
    }
}
