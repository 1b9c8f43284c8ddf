/*
 * R8 layer: what R8 hosted on androidx.compose.material3.MenuKt.
 *   WrappedLeadingIcon(content, composer, $changed) -> the app's
 *       me.quanebex.ui.components.WrappedLeadingIcon.
 *   DropdownMenuGroup_BfByrIA(shapes, modifier, containerColor, tonalElevation, contentPadding, content,
 *       composer, $changed) -> DropdownMenuGroup-BfByrIA: R8 cut shadowElevation, border,
 *       interactionSource and the $default mask, which no caller passed; they are given as defaults.
 *   DropdownMenuPopup(expanded, onDismissRequest, modifier, positionProvider, properties, content,
 *       composer, $changed) -> DropdownMenuPopup, its $default mask (cut by R8) empty.
 *   DropdownMenuItemContent(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors,
 *       contentPadding, composer, $changed) -> DropdownMenuItemContent: R8 cut interactionSource,
 *       which no caller passed (null, the default).
 *   DropdownMenuPopupContent(modifier, expandedState, transformOrigin, content, composer, $changed)
 *       -> DropdownMenuPopupContent (internal, public in the class file)
 *   SliderImpl(modifier, state, enabled, onValueChange, onValueChangeFinished, interactionSource, track,
 *       thumb, composer, $changed) -> SliderKt's private SliderImpl.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.DropdownMenuPopupPositionProvider;
import androidx.compose.material3.MenuGroupShapes;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.SliderState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import java.lang.invoke.MethodHandle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import me.quanebex.r8.Mangled;

import me.quanebex.ui.components.WrappedLeadingIconKt;

public final class MenuKt {
    private static final MethodHandle DROPDOWN_MENU_GROUP = Mangled.find(androidx.compose.material3.MenuKt.class,
            "DropdownMenuGroup-BfByrIA", MenuGroupShapes.class, Modifier.class, long.class, float.class, float.class,
            BorderStroke.class, PaddingValues.class, MutableInteractionSource.class, Function3.class, Composer.class,
            int.class, int.class);
    private static final MethodHandle SLIDER_IMPL = Mangled.privateMethod(androidx.compose.material3.SliderKt.class,
            "SliderImpl", Modifier.class, SliderState.class, boolean.class, Function1.class, Function0.class,
            MutableInteractionSource.class, Function3.class, Function3.class, Composer.class, int.class);

    private MenuKt() {
    }

    public static void WrappedLeadingIcon(Function2 content, Composer composer, int changed) {
        WrappedLeadingIconKt.WrappedLeadingIcon(content, composer, changed);
    }

    public static void DropdownMenuGroup_BfByrIA(MenuGroupShapes shapes, Modifier modifier, long containerColor,
            float tonalElevation, PaddingValues contentPadding, Function3 content, Composer composer, int changed) {
        // $default: shadowElevation (4), border (5) and interactionSource (7) take their defaults.
        Mangled.run(DROPDOWN_MENU_GROUP, shapes, modifier, containerColor, tonalElevation, 0f, null, contentPadding,
                null, content, composer, changed, (1 << 4) | (1 << 5) | (1 << 7));
    }

    public static void DropdownMenuPopup(boolean expanded, Function0 onDismissRequest, Modifier modifier,
            DropdownMenuPopupPositionProvider positionProvider, PopupProperties properties, Function3 content,
            Composer composer, int changed) {
        androidx.compose.material3.MenuKt.DropdownMenuPopup(expanded, onDismissRequest, modifier, positionProvider,
                properties, content, composer, changed, 0);
    }

    public static void DropdownMenuPopupContent(Modifier modifier,
            androidx.compose.animation.core.MutableTransitionState expandedState, Function0 transformOrigin,
            Function3 content, Composer composer, int changed) {
        androidx.compose.material3.MenuKt.DropdownMenuPopupContent(modifier, expandedState, transformOrigin, content,
                composer, changed);
    }

    public static void DropdownMenuItemContent(Function2 text, Function0 onClick, Modifier modifier, Function2 leadingIcon,
            Function2 trailingIcon, boolean enabled, MenuItemColors colors, PaddingValues contentPadding,
            Composer composer, int changed) {
        androidx.compose.material3.MenuKt.DropdownMenuItemContent(text, onClick, modifier, leadingIcon, trailingIcon,
                enabled, colors, contentPadding, null, composer, changed);
    }

    public static void SliderImpl(Modifier modifier, SliderState state, boolean enabled, Function1 onValueChange,
            Function0 onValueChangeFinished, MutableInteractionSource interactionSource, Function3 track,
            Function3 thumb, Composer composer, int changed) {
        Mangled.run(SLIDER_IMPL, modifier, state, enabled, onValueChange, onValueChangeFinished, interactionSource,
                track, thumb, composer, changed);
    }
}
