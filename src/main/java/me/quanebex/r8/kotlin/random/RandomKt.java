/*
 * R8 layer: the static slots that R8 hosted on kotlin.random.RandomKt (Kotlin reaches it through a
 * typealias, Java imports it from here). Each slot caches what the R8 output builds on first use
 * (a composable lambda or an icon).
 */
package me.quanebex.r8.kotlin.random;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class RandomKt {
    public static ComposableLambda _lambda$_349578109;
    public static ImageVector _type;

    private RandomKt() {
    }
}
