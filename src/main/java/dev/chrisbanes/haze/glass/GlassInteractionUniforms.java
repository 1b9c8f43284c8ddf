/*
 * Immutable set of per-draw interaction values (a position packed as a Compose Offset, a radius in
 * pixels, lighting intensity, refraction multiplier and white point delta), with value equality
 * and a test for whether lighting contributes.
 */
package dev.chrisbanes.haze.glass;

import androidx.camera.camera2.pipe.FrameNumber$$ExternalSyntheticOutline0;
import me.quanebex.r8.androidx.compose.ui.geometry.Offset;
import androidx.core.graphics.Insets$$ExternalSyntheticOutline4;

public final class GlassInteractionUniforms {
    public final float lightingIntensity;
    /**
     * Packed Offset: x and y live in one long, so equality and hashing work on its raw bits.
     */
    public final long position;
    public final float radiusPx;
    public final float refractionMultiplier;
    public final float whitePointDelta;

    /**
     * Radius comes first and position last, the opposite of the field order.
     */
    public GlassInteractionUniforms(float radiusPx, float lightingIntensity, float refractionMultiplier, float whitePointDelta, long position) {
        this.position = position;
        this.radiusPx = radiusPx;
        this.lightingIntensity = lightingIntensity;
        this.refractionMultiplier = refractionMultiplier;
        this.whitePointDelta = whitePointDelta;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlassInteractionUniforms)) {
            return false;
        }
        GlassInteractionUniforms glassInteractionUniforms = (GlassInteractionUniforms) other;
        // Position compares by packed bits, while the four floats use Float.compare, so NaN
        // matches NaN and 0.0f differs from -0.0f.
        return Offset.equals_impl0(this.position, glassInteractionUniforms.position) && Float.compare(this.radiusPx, glassInteractionUniforms.radiusPx) == 0 && Float.compare(this.lightingIntensity, glassInteractionUniforms.lightingIntensity) == 0 && Float.compare(this.refractionMultiplier, glassInteractionUniforms.refractionMultiplier) == 0 && Float.compare(this.whitePointDelta, glassInteractionUniforms.whitePointDelta) == 0;
    }

    public final boolean getHasLighting() {
        // Lighting needs both a positive intensity and a positive radius: intensity 0.8 with
        // radius 0 gives false, as does any NaN, since comparisons with NaN are false.
        return this.lightingIntensity > 0.0f && this.radiusPx > 0.0f;
    }

    public final int hashCode() {
        return Float.hashCode(this.whitePointDelta) + FrameNumber$$ExternalSyntheticOutline0.m(FrameNumber$$ExternalSyntheticOutline0.m(FrameNumber$$ExternalSyntheticOutline0.m(Long.hashCode(this.position) * 31, 31, this.radiusPx), 31, this.lightingIntensity), 31, this.refractionMultiplier);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GlassInteractionUniforms(position=");
        sb.append(Offset.toString_impl(this.position));
        sb.append(", radiusPx=");
        sb.append(this.radiusPx);
        sb.append(", lightingIntensity=");
        sb.append(this.lightingIntensity);
        sb.append(", refractionMultiplier=");
        sb.append(this.refractionMultiplier);
        sb.append(", whitePointDelta=");
        return Insets$$ExternalSyntheticOutline4.m(sb, this.whitePointDelta, ")");
    }
}
