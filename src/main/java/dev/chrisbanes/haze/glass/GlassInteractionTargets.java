/*
 * Immutable bundle of five owned response values (lighting intensity, refraction multiplier, white
 * point delta, and horizontal and vertical scale), giving value equality over all of them.
 */
package dev.chrisbanes.haze.glass;

import androidx.camera.camera2.pipe.FrameNumber$$ExternalSyntheticOutline0;

public final class GlassInteractionTargets {
    public final OwnedGlassResponseValue lightingIntensity;
    public final OwnedGlassResponseValue refractionMultiplier;
    public final OwnedGlassResponseValue scaleX;
    public final OwnedGlassResponseValue scaleY;
    public final OwnedGlassResponseValue whitePointDelta;

    /**
     * All five values must be non-null, because equals calls equals on each one and hashCode reads
     * each one's identity field.
     */
    public GlassInteractionTargets(OwnedGlassResponseValue lightingIntensity, OwnedGlassResponseValue refractionMultiplier, OwnedGlassResponseValue whitePointDelta, OwnedGlassResponseValue scaleX, OwnedGlassResponseValue scaleY) {
        this.lightingIntensity = lightingIntensity;
        this.refractionMultiplier = refractionMultiplier;
        this.whitePointDelta = whitePointDelta;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlassInteractionTargets)) {
            return false;
        }
        GlassInteractionTargets glassInteractionTargets = (GlassInteractionTargets) other;
        // Equality delegates to each value's own equals, in constructor order, and stops at the
        // first mismatch.
        return this.lightingIntensity.equals(glassInteractionTargets.lightingIntensity) && this.refractionMultiplier.equals(glassInteractionTargets.refractionMultiplier) && this.whitePointDelta.equals(glassInteractionTargets.whitePointDelta) && this.scaleX.equals(glassInteractionTargets.scaleX) && this.scaleY.equals(glassInteractionTargets.scaleY);
    }

    public final int hashCode() {
        // Only each value's identity field feeds the hash while equals compares whole values, so
        // targets differing only outside identity hash alike; equal targets must therefore carry
        // equal identity values for hashing to stay consistent.
        return Float.hashCode(this.scaleY.identity) + FrameNumber$$ExternalSyntheticOutline0.m(FrameNumber$$ExternalSyntheticOutline0.m(FrameNumber$$ExternalSyntheticOutline0.m(Float.hashCode(this.lightingIntensity.identity) * 31, 31, this.refractionMultiplier.identity), 31, this.whitePointDelta.identity), 31, this.scaleX.identity);
    }

    public final String toString() {
        return "GlassInteractionTargets(lightingIntensity=" + this.lightingIntensity + ", refractionMultiplier=" + this.refractionMultiplier + ", whitePointDelta=" + this.whitePointDelta + ", scaleX=" + this.scaleX + ", scaleY=" + this.scaleY + ")";
    }
}
