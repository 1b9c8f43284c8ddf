/*
 * R8 layer: androidx.compose.animation.CrossfadeKt as the R8 output calls it, with the $default mask
 * that R8 cut (always 0: every argument is given).
 *   Crossfade(targetState, modifier, animationSpec, label, content, composer, $changed)
 *   Crossfade(transition, modifier, animationSpec, contentKey, content, composer, $changed)
 */
package me.quanebex.r8.androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CrossfadeKt {
    private CrossfadeKt() {
    }

    public static void Crossfade(Object targetState, Modifier modifier, FiniteAnimationSpec animationSpec, String label,
            Function3 content, Composer composer, int changed) {
        androidx.compose.animation.CrossfadeKt.Crossfade(targetState, modifier, animationSpec, label, content, composer, changed, 0);
    }

    public static void Crossfade(Transition transition, Modifier modifier, FiniteAnimationSpec animationSpec, Function1 contentKey,
            Function3 content, Composer composer, int changed) {
        androidx.compose.animation.CrossfadeKt.Crossfade(transition, modifier, animationSpec, contentKey, content, composer, changed, 0);
    }
}
