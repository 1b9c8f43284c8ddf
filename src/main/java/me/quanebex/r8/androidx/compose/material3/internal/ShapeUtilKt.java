/*
 * R8 layer: what R8 hosted on androidx.compose.material3.internal.ShapeUtilKt (Kotlin reaches it
 * through a typealias).
 *   InsideTextFieldLayout(16 arguments, composer, $changed, $changed1)
 *       -> material3's internal TextFieldImplKt.InsideTextFieldLayout: R8 dropped the modifier (always
 *       Modifier), and typed the label position and the three progress producers by merged names
 */
package me.quanebex.r8.androidx.compose.material3.internal;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ShapeUtilKt {
    private ShapeUtilKt() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void InsideTextFieldLayout(Function2 textField, CharSequence text, Function2 label, Function3 placeholder,
            Function2 leading, Function2 trailing, Function2 prefix, Function2 suffix, boolean singleLine,
            Object labelPosition, Object labelProgress, Object placeholderAlpha, Object prefixSuffixAlpha,
            Function2 container, Function2 supporting, PaddingValues padding, Composer composer, int changed,
            int changed1) {
        TextFieldImplKt.InsideTextFieldLayout(Modifier.Companion, textField, text, label, placeholder, leading, trailing,
                prefix, suffix, singleLine, (TextFieldLabelPosition) labelPosition, (FloatProducer) labelProgress,
                (FloatProducer) placeholderAlpha, (FloatProducer) prefixSuffixAlpha, container, supporting, padding,
                composer, changed, changed1);
    }
}
