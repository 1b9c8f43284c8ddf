/*
 * R8 layer: what R8 hosted on androidx.compose.foundation.layout.OffsetKt: the padding functions of
 * PaddingKt (Dp as float), and FlowLayoutKt's FlowRow.
 *   padding(modifier, PaddingValues), padding_3ABfNKs, padding_VpY3zN4, padding_qDBjuR0$default,
 *   PaddingValues_a9UjIt4$default -> PaddingKt's functions of those (mangled) names
 *   padding_qDBjuR0, padding_VpY3zN4$default, End (Arrangement.End) -> the same (MenuKt$$ExternalSyntheticLambda5)
 */
package me.quanebex.r8.androidx.compose.foundation.layout;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;

public final class OffsetKt {
    private static final Class<?> PADDING = PaddingKt.class;
    private static final MethodHandle ALL = Mangled.find(PADDING, "padding-3ABfNKs", Modifier.class, float.class);
    private static final MethodHandle SYMMETRIC = Mangled.find(PADDING, "padding-VpY3zN4", Modifier.class,
            float.class, float.class);
    private static final MethodHandle SIDES_DEFAULT = Mangled.find(PADDING, "padding-qDBjuR0$default",
            Modifier.class, float.class, float.class, float.class, float.class, int.class, Object.class);
    private static final MethodHandle SIDES = Mangled.find(PADDING, "padding-qDBjuR0",
            Modifier.class, float.class, float.class, float.class, float.class);
    private static final MethodHandle SYMMETRIC_DEFAULT = Mangled.find(PADDING, "padding-VpY3zN4$default",
            Modifier.class, float.class, float.class, int.class, Object.class);
    private static final MethodHandle VALUES_DEFAULT = Mangled.find(PADDING, "PaddingValues-a9UjIt4$default",
            float.class, float.class, float.class, float.class, int.class, Object.class);

    /** Top, Start, Center: Arrangement's (R8 hosted them here); Spacer(composer, modifier): SpacerKt.Spacer. */
    public static final androidx.compose.foundation.layout.Arrangement.Vertical Top =
            androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
    public static final androidx.compose.foundation.layout.Arrangement.Horizontal Start =
            androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
    public static final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical Center =
            androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();

    public static final androidx.compose.foundation.layout.Arrangement.Horizontal End =
            androidx.compose.foundation.layout.Arrangement.INSTANCE.getEnd();

    private OffsetKt() {
    }

    /** FlowRow(modifier, arrangements, alignment, maxItems, maxLines, content, ...): FlowLayoutKt's FlowRow. */
    public static void FlowRow(Modifier modifier, androidx.compose.foundation.layout.Arrangement.Horizontal horizontal,
            androidx.compose.foundation.layout.Arrangement.Vertical vertical,
            androidx.compose.ui.Alignment.Vertical alignment, int maxItemsInEachRow, int maxLines,
            kotlin.jvm.functions.Function3 content, androidx.compose.runtime.Composer composer, int changed,
            int defaults) {
        androidx.compose.foundation.layout.FlowLayoutKt.FlowRow(modifier, horizontal, vertical, alignment,
                maxItemsInEachRow, maxLines, content, composer, changed, defaults);
    }

    public static void Spacer(androidx.compose.runtime.Composer composer, Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, 0);
    }

    public static Modifier padding(Modifier modifier, PaddingValues padding) {
        return PaddingKt.padding(modifier, padding);
    }

    public static Modifier padding_3ABfNKs(Modifier modifier, float all) {
        return (Modifier) Mangled.run(ALL, modifier, all);
    }

    public static Modifier padding_VpY3zN4(Modifier modifier, float horizontal, float vertical) {
        return (Modifier) Mangled.run(SYMMETRIC, modifier, horizontal, vertical);
    }

    public static Modifier padding_qDBjuR0$default(Modifier modifier, float start, float top, float end, float bottom,
            int defaults) {
        return (Modifier) Mangled.run(SIDES_DEFAULT, modifier, start, top, end, bottom, defaults, null);
    }

    public static PaddingValues PaddingValues_a9UjIt4$default(float start, float top, float end, float bottom,
            int defaults) {
        return (PaddingValues) Mangled.run(VALUES_DEFAULT, start, top, end, bottom, defaults, null);
    }

    public static Modifier padding_qDBjuR0(Modifier modifier, float start, float top, float end, float bottom) {
        return (Modifier) Mangled.run(SIDES, modifier, start, top, end, bottom);
    }

    public static Modifier padding_VpY3zN4$default(Modifier modifier, float horizontal, float vertical, int defaults) {
        return (Modifier) Mangled.run(SYMMETRIC_DEFAULT, modifier, horizontal, vertical, defaults, null);
    }
}
