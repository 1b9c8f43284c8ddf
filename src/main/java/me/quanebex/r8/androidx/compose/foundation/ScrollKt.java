/*
 * R8 layer: what R8 hosted on androidx.compose.foundation.ScrollKt.
 *   background_bw27NRU(modifier, color, shape) -> BackgroundKt.background-bw27NRU
 *   clickable_oSLSa3U$default(modifier, enabled, onClickLabel, role, onClick, $default)
 *       -> ClickableKt.clickable-oSLSa3U$default, with the interactionSource that R8 dropped (null)
 *   rememberScrollState(initial, composer, $changed, $default) -> the composable rememberScrollState
 *   verticalScroll$default(modifier, state, $default) -> ScrollKt.verticalScroll$default (the flags defaulted)
 *   rememberScrollState(initial, $default, composer) -> the composable rememberScrollState
 */
package me.quanebex.r8.androidx.compose.foundation;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.semantics.Role;

import java.lang.invoke.MethodHandle;

import kotlin.jvm.functions.Function0;

import me.quanebex.r8.Mangled;

public final class ScrollKt {
    private static final MethodHandle BACKGROUND = Mangled.find(BackgroundKt.class, "background-bw27NRU",
            Modifier.class, long.class, Shape.class);
    private static final MethodHandle CLICKABLE_DEFAULT = Mangled.find(ClickableKt.class, "clickable-oSLSa3U$default",
            Modifier.class, boolean.class, String.class, Role.class, MutableInteractionSource.class, Function0.class,
            int.class, Object.class);

    private static final MethodHandle VERTICAL_SCROLL_DEFAULT = Mangled.find(androidx.compose.foundation.ScrollKt.class,
            "verticalScroll$default", Modifier.class, ScrollState.class, boolean.class,
            androidx.compose.foundation.gestures.FlingBehavior.class, boolean.class, int.class, Object.class);

    private ScrollKt() {
    }

    public static Modifier background_bw27NRU(Modifier modifier, long color, Shape shape) {
        return (Modifier) Mangled.run(BACKGROUND, modifier, color, shape);
    }

    /** The same, for Kotlin callers that pass the color as a Color. */
    public static Modifier background_bw27NRU(Modifier modifier, Color color, Shape shape) {
        return background_bw27NRU(modifier, Mangled.unbox(color), shape);
    }

    public static Modifier clickable_oSLSa3U$default(Modifier modifier, boolean enabled, String onClickLabel, Role role,
            Function0 onClick, int defaults) {
        return (Modifier) Mangled.run(CLICKABLE_DEFAULT, modifier, enabled, onClickLabel, role, null, onClick,
                defaults, null);
    }

    public static ScrollState rememberScrollState(int initial, Composer composer, int changed, int defaults) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(initial, composer, changed, defaults);
    }

    public static Modifier verticalScroll$default(Modifier modifier, ScrollState state, int defaults) {
        return (Modifier) Mangled.run(VERTICAL_SCROLL_DEFAULT, modifier, state, false, null, false, defaults, null);
    }

    public static ScrollState rememberScrollState(int initial, int defaults, Composer composer) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(initial, composer, 0, defaults);
    }
}
