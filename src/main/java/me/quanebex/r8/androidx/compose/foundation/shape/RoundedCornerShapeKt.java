/*
 * R8 layer: androidx.compose.foundation.shape.RoundedCornerShapeKt as the R8 output calls it.
 *   RoundedCornerShape_0680j_4(size) -> RoundedCornerShape-0680j_4 (a size in dp, mangled)
 *   CircleShape -> the library's
 */
package me.quanebex.r8.androidx.compose.foundation.shape;

import java.lang.invoke.MethodHandle;

import androidx.compose.foundation.shape.RoundedCornerShape;

import me.quanebex.r8.Mangled;

public final class RoundedCornerShapeKt {
    private static final MethodHandle OF_SIZE = Mangled.find(
            androidx.compose.foundation.shape.RoundedCornerShapeKt.class, "RoundedCornerShape-0680j_4", float.class);

    public static final RoundedCornerShape CircleShape =
            androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape();

    private RoundedCornerShapeKt() {
    }

    public static RoundedCornerShape RoundedCornerShape_0680j_4(float size) {
        return (RoundedCornerShape) Mangled.run(OF_SIZE, size);
    }
}
