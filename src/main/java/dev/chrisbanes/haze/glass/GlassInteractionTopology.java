/*
 * Immutable summary of which interaction effects apply (optics and lighting flags) with upper
 * bounds for the refraction multiplier and scale, compared, hashed and printed on all four values.
 */
package dev.chrisbanes.haze.glass;

import androidx.camera.camera2.pipe.FrameNumber$$ExternalSyntheticOutline0;
import androidx.core.graphics.Insets$$ExternalSyntheticOutline4;

public final class GlassInteractionTopology {
    public final boolean hasLighting;
    public final boolean hasOptics;
    public final float maxRefractionMultiplier;
    public final float maxScale;

    /**
     * Flags come before bounds, and the two floats are refraction multiplier then scale; passing
     * them swapped still compiles.
     */
    public GlassInteractionTopology(boolean hasOptics, boolean hasLighting, float maxRefractionMultiplier, float maxScale) {
        this.hasOptics = hasOptics;
        this.hasLighting = hasLighting;
        this.maxRefractionMultiplier = maxRefractionMultiplier;
        this.maxScale = maxScale;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlassInteractionTopology)) {
            return false;
        }
        GlassInteractionTopology glassInteractionTopology = (GlassInteractionTopology) other;
        // Flags compare with == and bounds with Float.compare, so a maxScale of NaN matches NaN
        // but 0.0f does not match -0.0f.
        return this.hasOptics == glassInteractionTopology.hasOptics && this.hasLighting == glassInteractionTopology.hasLighting && Float.compare(this.maxRefractionMultiplier, glassInteractionTopology.maxRefractionMultiplier) == 0 && Float.compare(this.maxScale, glassInteractionTopology.maxScale) == 0;
    }

    public final int hashCode() {
        // Every field contributes in declaration order with maxScale added last, matching the
        // fields that equals checks.
        return Float.hashCode(this.maxScale) + FrameNumber$$ExternalSyntheticOutline0.m(FrameNumber$$ExternalSyntheticOutline0.m(Boolean.hashCode(this.hasOptics) * 31, 31, this.hasLighting), 31, this.maxRefractionMultiplier);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GlassInteractionTopology(hasOptics=");
        sb.append(this.hasOptics);
        sb.append(", hasLighting=");
        sb.append(this.hasLighting);
        sb.append(", maxRefractionMultiplier=");
        sb.append(this.maxRefractionMultiplier);
        sb.append(", maxScale=");
        return Insets$$ExternalSyntheticOutline4.m(sb, this.maxScale, ")");
    }
}
