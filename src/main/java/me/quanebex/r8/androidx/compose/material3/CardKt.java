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
import kotlin.jvm.functions.Function1;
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

    /** TextField(...) with the arguments R8 left: through Material3Calls.TextField. */
    public static void TextField(String value, Function1 onValueChange, Modifier modifier, boolean readOnly,
            androidx.compose.ui.text.TextStyle textStyle, Object label, Object placeholder, Object leading,
            Object trailing, Object prefix, boolean isError, Object suffix, Object supporting, Object visual,
            boolean singleLine, int maxLines, int minLines, Object interactionSource,
            androidx.compose.material3.TextFieldColors colors, Composer composer, int changed, int changed1,
            int defaults) {
        Material3Calls.TextField(value, onValueChange, modifier, readOnly, textStyle, label, placeholder, minLines,
                maxLines, colors, composer);
    }

    /** FilledTonalIconButton(onClick, modifier, enabled, shape, colors, content, ...) through Material3Calls. */
    public static void FilledTonalIconButton(Function0 onClick, Modifier modifier, boolean enabled, Object shape,
            Object colors, Object content, Composer composer, int changed, int defaults) {
        Material3Calls.FilledTonalIconButton(onClick, modifier, enabled, content, composer, defaults);
    }

    public static Shape toShape(RoundedPolygon polygon, int startAngle, Composer composer, int changed) {
        return MaterialShapesKt.toShape(polygon, startAngle, composer, changed, 0);
    }
}
