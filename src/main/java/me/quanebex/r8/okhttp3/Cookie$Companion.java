/*
 * R8 layer: the static slots that R8 hosted on okhttp3.Cookie.Companion, as the Java R8 output names
 * the host (Kotlin's slots are in Cookie, reached through extensions). A slot caches the composable
 * lambda that the output builds on first use.
 */
package me.quanebex.r8.okhttp3;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class Cookie$Companion {
    public static ComposableLambdaImpl lambda$2012825465;

    private Cookie$Companion() {
    }
}
