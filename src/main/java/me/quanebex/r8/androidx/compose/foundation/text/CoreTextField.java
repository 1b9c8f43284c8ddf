/*
 * R8 layer: the private members of compose-foundation's legacy text field that R8 inlined into the
 * app's code (LogPageLambda0's case 1), reached here once each; Kotlin reaches the fields through the
 * extensions in kotlin/R8Extensions.kt.
 *   notifyFocusedRect(state, value, mapping) -> CoreTextFieldKt's private notifyFocusedRect
 *   state(owner, name) -> a private MutableState delegate of LegacyTextFieldState
 *   field(owner, type, name) -> another private field
 */
package me.quanebex.r8.androidx.compose.foundation.text;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import me.quanebex.r8.Mangled;

public final class CoreTextField {
    private CoreTextField() {
    }

    private static java.lang.reflect.Method notifyFocusedRect;

    public static void notifyFocusedRect(LegacyTextFieldState state, TextFieldValue value, OffsetMapping mapping) {
        try {
            if (notifyFocusedRect == null) {
                java.lang.reflect.Method method = CoreTextFieldKt.class.getDeclaredMethod("notifyFocusedRect",
                        LegacyTextFieldState.class, TextFieldValue.class, OffsetMapping.class);
                method.setAccessible(true);
                notifyFocusedRect = method;
            }
            notifyFocusedRect.invoke(null, state, value, mapping);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object field(Object owner, Class<?> type, String name) {
        return Mangled.get(Mangled.privateField(type, name), owner);
    }

    public static void setField(Object owner, Class<?> type, String name, Object value) {
        try {
            Mangled.privateField(type, name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
