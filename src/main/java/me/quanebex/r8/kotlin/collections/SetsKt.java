/*
 * R8 layer: what R8 hosted on kotlin.collections.SetsKt.
 *   materializeModifier(composer, modifier) ->
 *       androidx.compose.ui.ComposedModifierKt.materializeModifier
 *   collectAsStateWithLifecycle(flow, composer, $changed, $default) -> FlowExtKt's (lifecycle owner,
 *       minimum state and context defaulted by the mask)
 *   getEdit03() -> the Edit03 icon (its placeholder, PlaceholderIcons)
 *   getSp(value) -> Int.sp (TextUnitKt.getSp, the packed TextUnit)
 */
package me.quanebex.r8.kotlin.collections;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import kotlinx.coroutines.flow.StateFlow;

public final class SetsKt {
    private SetsKt() {
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static <T> State<T> collectAsStateWithLifecycle(StateFlow<? extends T> flow, Composer composer, int changed,
            int defaults) {
        return FlowExtKt.collectAsStateWithLifecycle(flow, (LifecycleOwner) null, null, null, composer, changed, defaults);
    }

    /** The icon pack's Edit03 icon (its placeholder, PlaceholderIcons). */
    public static androidx.compose.ui.graphics.vector.ImageVector getEdit03() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getEdit03();
    }

    public static long getSp(int value) {
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }
}
