/*
 * Immutable value key holding three tone parameters (contrast, white point and chroma multiplier),
 * with equality, hashing and text all built from the three, so equal parameter sets collapse to
 * one map or cache entry.
 */
package dev.chrisbanes.haze.glass;

import androidx.camera.camera2.pipe.FrameNumber$$ExternalSyntheticOutline0;
import androidx.core.graphics.Insets$$ExternalSyntheticOutline4;

public final class FallbackGlassToneKey {
    public final float chromaMultiplier;
    public final float contrast;
    public final float whitePoint;

    /**
     * Argument order is contrast, whitePoint, chromaMultiplier, which differs from the field
     * declaration order, so callers must pass values in this order.
     */
    public FallbackGlassToneKey(float contrast, float whitePoint, float chromaMultiplier) {
        this.contrast = contrast;
        this.whitePoint = whitePoint;
        this.chromaMultiplier = chromaMultiplier;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FallbackGlassToneKey)) {
            return false;
        }
        FallbackGlassToneKey fallbackGlassToneKey = (FallbackGlassToneKey) other;
        // Float.compare treats NaN as equal to NaN but 0.0f and -0.0f as different, so a key built
        // with -0.0f contrast does not equal one built with 0.0f.
        return Float.compare(this.contrast, fallbackGlassToneKey.contrast) == 0 && Float.compare(this.whitePoint, fallbackGlassToneKey.whitePoint) == 0 && Float.compare(this.chromaMultiplier, fallbackGlassToneKey.chromaMultiplier) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.chromaMultiplier) + FrameNumber$$ExternalSyntheticOutline0.m(Float.hashCode(this.contrast) * 31, 31, this.whitePoint);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FallbackGlassToneKey(contrast=");
        sb.append(this.contrast);
        sb.append(", whitePoint=");
        sb.append(this.whitePoint);
        sb.append(", chromaMultiplier=");
        return Insets$$ExternalSyntheticOutline4.m(sb, this.chromaMultiplier, ")");
    }
}
