/*
 * Immutable description of an edge outline (stroke width in pixels, a strength for the top and
 * bottom edges, and a packed Compose colour), with value equality and a check for whether anything
 * would be drawn.
 */
package dev.chrisbanes.haze.glass;

import androidx.camera.camera2.pipe.FrameNumber$$ExternalSyntheticOutline0;
import me.quanebex.r8.androidx.compose.ui.graphics.Color;
import androidx.core.graphics.Insets$$ExternalSyntheticOutline4;

import me.quanebex.r8.kotlin.ULong;

public final class GlassEdgeOutline {
    /**
     * None has zero width, so isVisible is false for it whatever its colour.
     */
    public static final GlassEdgeOutline None = new GlassEdgeOutline(0.0f, 1.0f, 0L);
    public final long color;
    public final float topAndBottomStrength;
    public final float widthPx;

    /**
     * Constructor order is width, strength, colour, unlike the field declaration order.
     */
    public GlassEdgeOutline(float widthPx, float topAndBottomStrength, long color) {
        this.color = color;
        this.widthPx = widthPx;
        this.topAndBottomStrength = topAndBottomStrength;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlassEdgeOutline)) {
            return false;
        }
        GlassEdgeOutline glassEdgeOutline = (GlassEdgeOutline) other;
        // Colours compare by their packed long bits, not by converted channel values.
        return ULong.equals_impl0(this.color, glassEdgeOutline.color) && Float.compare(this.widthPx, glassEdgeOutline.widthPx) == 0 && Float.compare(this.topAndBottomStrength, glassEdgeOutline.topAndBottomStrength) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.topAndBottomStrength) + FrameNumber$$ExternalSyntheticOutline0.m(Long.hashCode(this.color) * 31, 31, this.widthPx);
    }

    public final boolean isVisible() {
        // Both conditions must hold: a width of 2px with zero alpha, or full alpha with width 0,
        // is invisible, and a NaN width also fails the comparison.
        return Color.getAlpha_impl(this.color) > 0.0f && this.widthPx > 0.0f;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GlassEdgeOutline(color=");
        sb.append(Color.toString_impl(this.color));
        sb.append(", widthPx=");
        sb.append(this.widthPx);
        sb.append(", topAndBottomStrength=");
        return Insets$$ExternalSyntheticOutline4.m(sb, this.topAndBottomStrength, ")");
    }
}
