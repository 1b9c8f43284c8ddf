/*
 * R8 layer: the static slots that R8 hosted on org.unbescape.css.CssEscape (a real unbescape
 * class, so the R8 output's import of it is pointed here). Each slot caches what the R8 output
 * builds on first use (a composable lambda or an icon).
 */
package me.quanebex.r8.org.unbescape.css;

import androidx.compose.runtime.internal.ComposableLambda;

public final class CssEscape {
    public static ComposableLambda lambda$1577673393;
    public static ComposableLambda lambda$1557606218;
    public static ComposableLambda _lambda$_69689549;
    public static ComposableLambda _lambda$_167002104;
    public static ComposableLambda _lambda$_1672702667;
    public static ComposableLambda _lambda$_1956941884;
    public static ComposableLambda _lambda$_922006122;
    public static ComposableLambda lambda$1252667587;
    public static ComposableLambda lambda$1325898423;
    public static ComposableLambda lambda$1442110101;
    public static ComposableLambda lambda$167309762;
    public static ComposableLambda lambda$1974081526;
    public static ComposableLambda _lambda$_100302931;
    public static ComposableLambda lambda$558079948;
    public static ComposableLambda _lambda$_1492896796;
    public static ComposableLambda _lambda$_2050880859;
    public static ComposableLambda lambda$749295184;

    /** ConnectedChoiceButtons as R8 hosted it here (me.quanebex.ui.components.ConnectedChoiceButtons). */
    public static void ConnectedChoiceButtons_ZfqMctQ(java.util.List<?> options, int selected,
            kotlin.jvm.functions.Function1<?, ?> onSelect, androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Color color, float spacing,
            kotlin.jvm.functions.Function3<?, ?, ?, ?> label, androidx.compose.runtime.Composer composer, int changed,
            int defaults) {
        me.quanebex.ui.components.ConnectedChoiceButtonsKt.ConnectedChoiceButtons(options, selected, onSelect, color,
                label, composer, 0);
    }

    private CssEscape() {
    }
}
