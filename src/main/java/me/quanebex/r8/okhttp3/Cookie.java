/*
 * R8 layer: the static slots that R8 hosted on okhttp3.Cookie.Companion (Kotlin reaches it through
 * the companion extensions in kotlin/R8Extensions.kt). Each slot caches what the R8 output builds
 * on first use (a composable lambda or an icon).
 */
package me.quanebex.r8.okhttp3;

import androidx.compose.runtime.internal.ComposableLambda;

public final class Cookie {
    public static ComposableLambda lambda$1748277744;
    public static ComposableLambda lambda$1551975229;
    public static ComposableLambda lambda$1928692358;

    private Cookie() {
    }
}
