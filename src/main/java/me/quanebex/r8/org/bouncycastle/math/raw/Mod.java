/*
 * R8 layer: the static slots that R8 hosted on org.bouncycastle.math.raw.Mod (a real Bouncy Castle
 * class, so the R8 output's import of it is pointed here). Each slot caches what the R8 output
 * builds on first use (a composable lambda or an icon).
 */
package me.quanebex.r8.org.bouncycastle.math.raw;

import androidx.compose.runtime.internal.ComposableLambda;

public final class Mod {
    public static ComposableLambda _lambda$_727336005;
    public static ComposableLambda lambda$1334508532;
    public static ComposableLambda lambda$650013598;

    private Mod() {
    }
}
