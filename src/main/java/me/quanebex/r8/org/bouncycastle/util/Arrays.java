/*
 * R8 layer: the static slots that R8 hosted on org.bouncycastle.util.Arrays (a real Bouncy Castle
 * class, so the R8 output's import of it is pointed here). Each slot caches what the R8 output
 * builds on first use (a composable lambda or an icon).
 */
package me.quanebex.r8.org.bouncycastle.util;

import androidx.compose.runtime.internal.ComposableLambda;

public final class Arrays {
    public static ComposableLambda lambda$875586688;
    public static ComposableLambda lambda$2107666308;
    public static ComposableLambda _lambda$_156264241;

    private Arrays() {
    }
}
