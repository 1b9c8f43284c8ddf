/*
 * R8 layer: foundation's private text-field scroll function that R8 inlined beside the glass
 * effect (GlassRuntimeEffectLambda1's vertical scroller placement), opened once:
 *   getCursorRectInScroller(density, cursorOffset, transformedText, layout, rtl, width)
 *     -> TextFieldScrollKt's private Density.getCursorRectInScroller
 */
package me.quanebex.r8.androidx.compose.foundation.text;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.unit.Density;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;

public final class TextFieldScrollKt {
    private static final MethodHandle GET_CURSOR_RECT_IN_SCROLLER = Mangled.privateMethod(
            androidx.compose.foundation.text.TextFieldScrollKt.class, "getCursorRectInScroller", Density.class, int.class,
            TransformedText.class, TextLayoutResult.class, boolean.class, int.class);

    private TextFieldScrollKt() {
    }

    public static Rect getCursorRectInScroller(Density density, int cursorOffset, TransformedText transformedText,
            TextLayoutResult layout, boolean rtl, int width) {
        return (Rect) Mangled.run(GET_CURSOR_RECT_IN_SCROLLER, density, cursorOffset, transformedText, layout, rtl, width);
    }
}
