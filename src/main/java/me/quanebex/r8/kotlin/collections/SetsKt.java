/*
 * R8 layer: what R8 hosted on kotlin.collections.SetsKt.
 *   materializeModifier(composer, modifier) ->
 *       androidx.compose.ui.ComposedModifierKt.materializeModifier
 */
package me.quanebex.r8.kotlin.collections;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class SetsKt {
    private SetsKt() {
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
