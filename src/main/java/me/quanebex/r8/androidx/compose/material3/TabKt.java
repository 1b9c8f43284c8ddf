/*
 * R8 layer: what R8 hosted on androidx.compose.material3.TabKt: the buttons of ButtonKt.
 *   TextButton(onClick, modifier, enabled, 3 optional, content, composer, $changed, $default) and
 *   Button(onClick, modifier, enabled, 5 optional, content, ...) -> ButtonKt.TextButton / Button with
 *       the Shape overload. R8 dropped the optional parameters that no caller passed; the ones left
 *       are put back in their places by type (shape, colors, elevation, border, contentPadding,
 *       interactionSource). The masks keep the full layout and pass through unchanged.
 *   OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, 6 slots, isError,
 *       visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, 2
 *       optional, composer, $changed, $changed1, $changed2, $default) -> OutlinedTextFieldKt's String
 *       OutlinedTextField: R8 cut one of the seven slots after placeholder's place and one of
 *       interactionSource, shape and colors, which no caller passes (their $default bits are set);
 *       the slots are taken in order as label, placeholder, leadingIcon, trailingIcon, prefix, suffix,
 *       and the rest are left to their defaults. The masks keep the 23-parameter layout.
 *   NavigationBarItem(scope, selected, onClick, icon, modifier, enabled, label, alwaysShowLabel, colors,
 *       composer, $changed) -> NavigationBarKt.NavigationBarItem: R8 cut interactionSource and the
 *       $default mask; interactionSource takes its default.
 *   ExtendedFloatingActionButton_ElI5_7k(text, icon, onClick, modifier, expanded, shape, containerColor,
 *       contentColor, elevation, composer, $changed, $default) -> FloatingActionButtonKt's
 *       ExtendedFloatingActionButton-ElI5-7k: R8 cut interactionSource (its $default bit is set); the
 *       masks pass through. Kotlin passes the container colour as a Color.
 *   TextButton(onClick, shapes, 4 optional, content, composer, $changed) -> ButtonKt.TextButton with
 *       ButtonShapes: R8 cut three of the seven optional parameters and the $default mask (all seven
 *       defaulted, 508).
 *   FilledTonalButton / Button(onClick, shapes, modifier, enabled, colors, elevation, contentPadding,
 *       content, composer, $changed, $default) -> ButtonKt's with ButtonShapes: R8 cut border and
 *       interactionSource, which no caller passes (their $default bits are set).
 *   FilledTonalButton(onClick, modifier, enabled, 4 optional, content, composer, $changed, $default) ->
 *       ButtonKt's with the Shape, as TextButton above (MenuKt$$ExternalSyntheticLambda5)
 *   SnackbarHost(state, modifier, snackbar, composer, $changed) -> SnackbarHostKt's (R8 cut the mask)
 *   NavigationBarItemLayout(indicatorRipple, indicator, icon, label, alwaysShowLabel, animationProgress,
 *       iconPositionAnimationProgress, composer, $changed) -> NavigationBarKt's private one.
 *   outlineCutout(modifier, labelSize, alignment, paddingValues) -> OutlinedTextFieldKt's (internal,
 *       public in the class file).
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ButtonShapes;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TabKt {
    private TabKt() {
    }

    public static void TextButton(Function0 onClick, Modifier modifier, boolean enabled, Object a, Object b, Object c,
            Function3 content, Composer composer, int changed, int defaults) {
        Object[] o = ButtonOptions.of(a, b, c);
        ButtonKt.TextButton(onClick, modifier, enabled, (Shape) o[0], (ButtonColors) o[1], (ButtonElevation) o[2],
                (BorderStroke) o[3], (PaddingValues) o[4], (MutableInteractionSource) o[5], content, composer,
                changed, defaults);
    }

    public static void Button(Function0 onClick, Modifier modifier, boolean enabled, Object a, Object b, Object c,
            Object d, Object e, Function3 content, Composer composer, int changed, int defaults) {
        Object[] o = ButtonOptions.of(a, b, c, d, e);
        ButtonKt.Button(onClick, modifier, enabled, (Shape) o[0], (ButtonColors) o[1], (ButtonElevation) o[2],
                (BorderStroke) o[3], (PaddingValues) o[4], (MutableInteractionSource) o[5], content, composer,
                changed, defaults);
    }

    public static void OutlinedTextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled,
            boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon,
            Function2 trailingIcon, Function2 prefix, Function2 suffix, boolean isError,
            VisualTransformation visualTransformation, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, Object a, Object b,
            Composer composer, int changed, int changed1, int changed2, int defaults) {
        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label,
                placeholder, leadingIcon, trailingIcon, prefix, suffix, null, isError, visualTransformation,
                keyboardOptions, keyboardActions, singleLine, maxLines, minLines, null, null, null, composer,
                changed, changed1, changed2, defaults);
    }

    private static final java.lang.invoke.MethodHandle EXTENDED_FAB = me.quanebex.r8.Mangled.find(
            androidx.compose.material3.FloatingActionButtonKt.class, "ExtendedFloatingActionButton-ElI5-7k",
            Function2.class, Function2.class, Function0.class, Modifier.class, boolean.class, Shape.class, long.class,
            long.class, androidx.compose.material3.FloatingActionButtonElevation.class, MutableInteractionSource.class,
            Composer.class, int.class, int.class);

    public static void ExtendedFloatingActionButton_ElI5_7k(Function2 text, Function2 icon, Function0 onClick,
            Modifier modifier, boolean expanded, Shape shape, androidx.compose.ui.graphics.Color containerColor,
            long contentColor, androidx.compose.material3.FloatingActionButtonElevation elevation, Composer composer,
            int changed, int defaults) {
        me.quanebex.r8.Mangled.run(EXTENDED_FAB, text, icon, onClick, modifier, expanded, shape,
                me.quanebex.r8.Mangled.unbox(containerColor), contentColor, elevation, null, composer, changed, defaults);
    }

    public static void NavigationBarItem(RowScope scope, boolean selected, Function0 onClick, Function2 icon,
            Modifier modifier, boolean enabled, Function2 label, boolean alwaysShowLabel, NavigationBarItemColors colors,
            Composer composer, int changed) {
        NavigationBarKt.NavigationBarItem(scope, selected, onClick, icon, modifier, enabled, label, alwaysShowLabel,
                colors, null, composer, changed, 1 << 8);
    }

    private static final java.lang.invoke.MethodHandle NAVIGATION_BAR_ITEM_LAYOUT = me.quanebex.r8.Mangled.privateMethod(
            NavigationBarKt.class, "NavigationBarItemLayout", Function2.class, Function2.class, Function2.class,
            Function2.class, boolean.class, Function0.class, Function0.class, Composer.class, int.class);

    public static void TextButton(Function0 onClick, ButtonShapes shapes, Object a, boolean b, Object c, Object d,
            Function3 content, Composer composer, int changed) {
        ButtonKt.TextButton(onClick, shapes, null, true, null, null, null, null, null, content, composer, changed, 508);
    }

    public static void FilledTonalButton(Function0 onClick, ButtonShapes shapes, Modifier modifier, boolean enabled,
            ButtonColors colors, ButtonElevation elevation, PaddingValues contentPadding, Function3 content,
            Composer composer, int changed, int defaults) {
        ButtonKt.FilledTonalButton(onClick, shapes, modifier, enabled, colors, elevation, null, contentPadding, null,
                content, composer, changed, defaults);
    }

    public static void Button(Function0 onClick, ButtonShapes shapes, Modifier modifier, boolean enabled,
            ButtonColors colors, ButtonElevation elevation, PaddingValues contentPadding, Function3 content,
            Composer composer, int changed, int defaults) {
        ButtonKt.Button(onClick, shapes, modifier, enabled, colors, elevation, null, contentPadding, null, content,
                composer, changed, defaults);
    }

    public static void NavigationBarItemLayout(Function2 indicatorRipple, Function2 indicator, Function2 icon,
            Function2 label, boolean alwaysShowLabel, Function0 animationProgress,
            Function0 iconPositionAnimationProgress, Composer composer, int changed) {
        me.quanebex.r8.Mangled.run(NAVIGATION_BAR_ITEM_LAYOUT, indicatorRipple, indicator, icon, label,
                alwaysShowLabel, animationProgress, iconPositionAnimationProgress, composer, changed);
    }

    public static Modifier outlineCutout(Modifier modifier, Function0 labelSize,
            androidx.compose.ui.Alignment.Horizontal alignment, PaddingValues paddingValues) {
        return OutlinedTextFieldKt.outlineCutout(modifier, labelSize, alignment, paddingValues);
    }

    public static void FilledTonalButton(Function0 onClick, Modifier modifier, boolean enabled, Object a, Object b,
            Object c, Object d, Function3 content, Composer composer, int changed, int defaults) {
        Object[] o = ButtonOptions.of(a, b, c, d);
        ButtonKt.FilledTonalButton(onClick, modifier, enabled, (Shape) o[0], (ButtonColors) o[1],
                (ButtonElevation) o[2], (BorderStroke) o[3], (PaddingValues) o[4], (MutableInteractionSource) o[5],
                content, composer, changed, defaults);
    }

    public static void SnackbarHost(androidx.compose.material3.SnackbarHostState state, Modifier modifier,
            Function3 snackbar, Composer composer, int changed) {
        androidx.compose.material3.SnackbarHostKt.SnackbarHost(state, modifier, snackbar, composer, changed, 0);
    }
}
