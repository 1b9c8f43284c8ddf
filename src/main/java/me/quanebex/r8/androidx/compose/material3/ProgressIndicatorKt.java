/*
 * R8 layer: material3's ProgressIndicatorKt as the R8 output calls it, and IconButtonKt's IconButton
 * as decompiled Kotlin calls it with the composer (both through kotlin/R8Composables.kt).
 *   drawLinearIndicator_qYKTg0g(scope, start, end, color, strokeWidth, cap) -> the private
 *       drawLinearIndicator-qYKTg0g that R8 called straight from a merged draw lambda.
 *   CircularProgressIndicator(modifier, color, strokeWidth, strokeCap, gapSize, composer, $changed, $default)
 *       -> CircularProgressIndicator-4lLiAd8: R8 dropped trackColor (index 3), always defaulted;
 *       the masks keep the 6-parameter layout
 *   IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, $changed, $default)
 *       -> IconButtonKt.IconButton (the overload without a shape, hidden from Java)
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import me.quanebex.r8.Mangled;

public final class ProgressIndicatorKt {
    private static final MethodHandle CIRCULAR = Mangled.find(androidx.compose.material3.ProgressIndicatorKt.class,
            "CircularProgressIndicator-4lLiAd8", Modifier.class, long.class, float.class, long.class, int.class,
            float.class, Composer.class, int.class, int.class);
    private static final MethodHandle ICON_BUTTON = Mangled.find(IconButtonKt.class, "IconButton", Function0.class,
            Modifier.class, boolean.class, IconButtonColors.class, MutableInteractionSource.class, Function2.class,
            Composer.class, int.class, int.class);

    private ProgressIndicatorKt() {
    }

    private static MethodHandle drawLinearIndicator;

    public static void drawLinearIndicator_qYKTg0g(DrawScope scope, float start, float end, long color, float strokeWidth, int cap) {
        if (drawLinearIndicator == null) {
            try {
                Method method = Class.forName("androidx.compose.material3.ProgressIndicatorKt").getDeclaredMethod(
                        "drawLinearIndicator-qYKTg0g", DrawScope.class, float.class, float.class, long.class, float.class, int.class);
                method.setAccessible(true);
                drawLinearIndicator = MethodHandles.lookup().unreflect(method);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        Mangled.run(drawLinearIndicator, scope, start, end, color, strokeWidth, cap);
    }

    public static void CircularProgressIndicator(Modifier modifier, long color, float strokeWidth, int strokeCap,
            float gapSize, Composer composer, int changed, int defaults) {
        Mangled.run(CIRCULAR, modifier, color, strokeWidth, 0L, strokeCap, gapSize, composer, changed, defaults);
    }

    @SuppressWarnings("rawtypes")
    public static void IconButton(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Function2 content, Composer composer, int changed, int defaults) {
        Mangled.run(ICON_BUTTON, onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults);
    }
}
