/*
 * Holds a static composition local for glass accessibility settings, whose default value comes
 * from the given lambda.
 */
package dev.chrisbanes.haze.glass;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import io.ktor.http.Cookie$$ExternalSyntheticLambda1;

public abstract class GlassAccessibilityKt {
    public static final StaticProvidableCompositionLocal LocalGlassAccessibilitySettings = new StaticProvidableCompositionLocal(new Cookie$$ExternalSyntheticLambda1((byte) 11));
}
