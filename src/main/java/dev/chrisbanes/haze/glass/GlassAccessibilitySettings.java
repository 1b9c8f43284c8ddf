/*
 * Value type with no fields: every instance equals every other, the hash is built only from
 * constant false flags, and toString always reports every option off with a null fallback colour.
 */
package dev.chrisbanes.haze.glass;

import androidx.camera.camera2.pipe.FrameNumber$$ExternalSyntheticOutline0;

public final class GlassAccessibilitySettings {
    public final boolean equals(Object other) {
        return this == other || other instanceof GlassAccessibilitySettings;
    }

    public final int hashCode() {
        return FrameNumber$$ExternalSyntheticOutline0.m(FrameNumber$$ExternalSyntheticOutline0.m(Boolean.hashCode(false) * 31, 31, false), 31, false);
    }

    public final String toString() {
        return "GlassAccessibilitySettings(reduceTransparency=false, increaseContrast=false, showBorders=false, reducedTransparencyFallbackColor=" + ((Object) null) + ")";
    }
}
