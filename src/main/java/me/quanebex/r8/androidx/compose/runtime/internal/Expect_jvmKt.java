/*
 * R8 layer: what R8 hosted on androidx.compose.runtime.internal.Expect_jvmKt.
 *   rememberComposableLambda(key, block, composer) -> ComposableLambdaKt.rememberComposableLambda with
 *       the two parameters that R8 dropped as constants: tracked = true and $changed = 54.
 */
package me.quanebex.r8.androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class Expect_jvmKt {
    private Expect_jvmKt() {
    }

    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
