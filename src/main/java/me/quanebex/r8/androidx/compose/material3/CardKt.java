/*
 * R8 layer: what R8 hosted on androidx.compose.material3.CardKt.
 *   IconButton / FilledIconButton($changed, $default, 3 optional, composer, onClick, content, enabled)
 *       -> IconButtonKt.IconButton / FilledIconButton (Shape overloads), R8's argument order undone and
 *       the optional arguments (modifier, colors, interactionSource, shape) put back by type.
 *   toShape(polygon, startAngle, composer, $changed) -> MaterialShapesKt.toShape ($default 0).
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialShapesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.graphics.shapes.RoundedPolygon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardKt {
    private CardKt() {
    }

    public static void IconButton(int changed, int defaults, Object a, Composer composer, Object b, Object c,
            Function0 onClick, Function2 content, boolean enabled) {
        Object[] o = ButtonOptions.of(a, b, c);
        IconButtonKt.IconButton(onClick, (Modifier) o[6], enabled, (IconButtonColors) o[7],
                (MutableInteractionSource) o[5], (Shape) o[0], content, composer, changed, defaults);
    }

    public static void FilledIconButton(int changed, int defaults, Object a, Composer composer, Object b, Object c,
            Function0 onClick, Function2 content, boolean enabled) {
        Object[] o = ButtonOptions.of(a, b, c);
        IconButtonKt.FilledIconButton(onClick, (Modifier) o[6], enabled, (Shape) o[0], (IconButtonColors) o[7],
                (MutableInteractionSource) o[5], content, composer, changed, defaults);
    }

    public static Shape toShape(RoundedPolygon polygon, int startAngle, Composer composer, int changed) {
        return MaterialShapesKt.toShape(polygon, startAngle, composer, changed, 0);
    }
}
