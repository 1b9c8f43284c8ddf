/*
 * Mutable per-input binding whose key, material, node, shape, runtime and surface are reassigned
 * over time, while its identity rests only on the input sources.
 */
package dev.chrisbanes.haze.glass;

import androidx.compose.foundation.shape.CornerBasedShape;

import dev.chrisbanes.haze.HazeEffectSurface;
import dev.chrisbanes.haze.HazeInput$Sources;

public final class GlassMemberBinding {
    public GlassMergeKey key;
    public ResolvedGlassStyle material;
    public GlassMemberNode node;
    public CornerBasedShape publishedShape;
    public GlassRuntimeEffect runtime;
    public HazeEffectSurface surface;
    public final HazeInput$Sources input;
    /**
     * Starts as NaN, which equals no float, not even itself, until a value is stored.
     */
    public float publishedAlpha = Float.NaN;
    public float maxRefractionMultiplier = 1.0f;

    public GlassMemberBinding(HazeInput$Sources input) {
        this.input = input;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlassMemberBinding)) {
            return false;
        }
        // Only the input counts, so changing any mutable field never changes equality or the hash,
        // which keeps the binding stable as a map key or set entry.
        return this.input.equals(((GlassMemberBinding) other).input);
    }

    public final int hashCode() {
        return Boolean.hashCode(true) + (this.input.hashCode() * 31);
    }

    public final String toString() {
        return "GlassMemberBinding(input=" + this.input + ", expandLayerBounds=true)";
    }
}
