/*
 * R8 layer: what R8 hosted on androidx.compose.foundation.text.KeyMappingKt.
 *   CoreTextFieldRootBox(modifier, manager, content, composer, $changed) -> CoreTextFieldKt's private
 *       CoreTextFieldRootBox
 */
package me.quanebex.r8.androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.lang.invoke.MethodHandle;

import kotlin.jvm.functions.Function2;

import me.quanebex.r8.Mangled;

public final class KeyMappingKt {
    private static final MethodHandle ROOT_BOX = Mangled.privateMethod(
            androidx.compose.foundation.text.CoreTextFieldKt.class, "CoreTextFieldRootBox", Modifier.class,
            TextFieldSelectionManager.class, Function2.class, Composer.class, int.class);

    private KeyMappingKt() {
    }

    public static void CoreTextFieldRootBox(Modifier modifier, TextFieldSelectionManager manager, Function2 content,
            Composer composer, int changed) {
        Mangled.run(ROOT_BOX, modifier, manager, content, composer, changed);
    }
}
