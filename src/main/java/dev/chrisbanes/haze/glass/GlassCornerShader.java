/*
 * Three corner shader kinds: Continuous and Overlapping both count as continuous, and only
 * Overlapping counts as overlapping.
 */
package dev.chrisbanes.haze.glass;

public enum GlassCornerShader {
    Circular,
    Continuous,
    Overlapping;

    public final boolean isContinuous() {
        return this != Circular;
    }

    public final boolean isOverlapping() {
        return this == Overlapping;
    }
}
