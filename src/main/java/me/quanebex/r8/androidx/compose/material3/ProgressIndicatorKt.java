/*
 * R8 layer: material3's ProgressIndicatorKt as the R8 output calls it.
 *   drawLinearIndicator_qYKTg0g(scope, start, end, color, strokeWidth, cap) -> the private
 *       drawLinearIndicator-qYKTg0g that R8 called straight from a merged draw lambda.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

import me.quanebex.r8.Mangled;

public final class ProgressIndicatorKt {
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
}
