/*
 * R8 layer: the static slots that R8 hosted on okhttp3.Credentials (a real okhttp object, so the R8
 * output's import of it is pointed here). Each slot caches what the R8 output builds on first use
 * (here the team account form's field labels).
 */
package me.quanebex.r8.okhttp3;

import androidx.compose.runtime.internal.ComposableLambda;

public final class Credentials {
    public static ComposableLambda lambda$186023808;
    public static ComposableLambda lambda$575302647;
    public static ComposableLambda lambda$242356580;
    public static ComposableLambda _lambda$_1962756407;
    public static ComposableLambda lambda$1121626661;

    private Credentials() {
    }
}
