/*
 * R8 layer: what R8 hosted on androidx.compose.foundation.layout.IntrinsicKt (Kotlin reaches it through
 * foundation/layout's R8Names.kt).
 *   width(modifier, size), height(modifier, size) -> IntrinsicKt's
 *   height() -> Modifier.height(IntrinsicSize.Min), the segmented button content's (R8 cut the constants)
 *   paddingFromBaseline_VpY3zN4(top, bottom) -> AlignmentLineKt's paddingFromBaseline-VpY3zN4 on Modifier
 *       (R8 cut the receiver, always the Modifier companion)
 */
package me.quanebex.r8.androidx.compose.foundation.layout;

import androidx.compose.foundation.layout.AlignmentLineKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.ui.Modifier;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;

public final class IntrinsicKt {
    private static final MethodHandle PADDING_FROM_BASELINE = Mangled.find(AlignmentLineKt.class,
            "paddingFromBaseline-VpY3zN4", Modifier.class, float.class, float.class);

    private IntrinsicKt() {
    }

    public static Modifier width(Modifier modifier, IntrinsicSize size) {
        return androidx.compose.foundation.layout.IntrinsicKt.width(modifier, size);
    }

    public static Modifier height(Modifier modifier, IntrinsicSize size) {
        return androidx.compose.foundation.layout.IntrinsicKt.height(modifier, size);
    }

    public static Modifier height() {
        return height(Modifier.Companion, IntrinsicSize.Min);
    }

    public static Modifier paddingFromBaseline_VpY3zN4(float top, float bottom) {
        return (Modifier) Mangled.run(PADDING_FROM_BASELINE, Modifier.Companion, top, bottom);
    }
}
