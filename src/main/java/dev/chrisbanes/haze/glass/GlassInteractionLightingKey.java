/*
 * Immutable key combining glass coordinates, an edge softness in pixels and corner radii, so
 * lighting setups that match on all three compare and hash equal.
 */
package dev.chrisbanes.haze.glass;

import androidx.camera.camera2.pipe.FrameNumber$$ExternalSyntheticOutline0;

public final class GlassInteractionLightingKey {
    public final GlassCoordinates coordinates;
    public final CornerRadii cornerRadii;
    public final float edgeSoftnessPx;

    /**
     * Both object arguments must be non-null, since equals and hashCode call methods on them
     * directly.
     */
    public GlassInteractionLightingKey(GlassCoordinates coordinates, float edgeSoftnessPx, CornerRadii cornerRadii) {
        this.coordinates = coordinates;
        this.edgeSoftnessPx = edgeSoftnessPx;
        this.cornerRadii = cornerRadii;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlassInteractionLightingKey)) {
            return false;
        }
        GlassInteractionLightingKey glassInteractionLightingKey = (GlassInteractionLightingKey) other;
        // Softness compares with Float.compare, so NaN matches NaN while 0.0f and -0.0f differ.
        return this.coordinates.equals(glassInteractionLightingKey.coordinates) && Float.compare(this.edgeSoftnessPx, glassInteractionLightingKey.edgeSoftnessPx) == 0 && this.cornerRadii.equals(glassInteractionLightingKey.cornerRadii);
    }

    public final int hashCode() {
        int hashCode = this.cornerRadii.hashCode() + FrameNumber$$ExternalSyntheticOutline0.m(this.coordinates.hashCode() * 31, 31, this.edgeSoftnessPx);
        // The combined hash of the three fields is multiplied once more by 31 before returning,
        // and equal keys still hash equal.
        return hashCode * 31;
    }

    public final String toString() {
        return "GlassInteractionLightingKey(coordinates=" + this.coordinates + ", edgeSoftnessPx=" + this.edgeSoftnessPx + ", cornerRadii=" + this.cornerRadii + ", mergedField=null)";
    }
}
