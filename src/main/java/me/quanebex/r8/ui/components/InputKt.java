/*
 * R8 layer: the app's facade me.quanebex.ui.components.InputKt as the R8 output calls it.
 *   OutlinedNumberInput(value, onValueChange, modifier, placeholder, colors, composer, $changed,
 *       $default) -> me.quanebex.ui.components.OutlinedNumberInput
 */
package me.quanebex.r8.ui.components;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class InputKt {
    private InputKt() {
    }

    public static void OutlinedNumberInput(Number value, Function1 onValueChange, Modifier modifier, String placeholder,
            TextFieldColors colors, Composer composer, int changed, int defaults) {
        me.quanebex.ui.components.OutlinedNumberInputKt.OutlinedNumberInput(value, onValueChange, modifier, placeholder,
                colors, composer, changed, defaults);
    }
}
