/*
 * Bundles the values for one glass render-budget lookup into public final fields, which are set
 * once in the constructor and never reassigned.
 */
package dev.chrisbanes.haze.glass;

import java.util.Objects;

public final class GlassRenderBudgetCacheKey {
    public final ResolvedGlassStyle style;
    public final float inputScale;
    public final long layerSize;
    public final long materialSize;
    public final GlassInteractionTopology interactionTopology;
    public final boolean backdrop;
    public final long layerOffset;

    public GlassRenderBudgetCacheKey(
            ResolvedGlassStyle style,
            float inputScale,
            long layerSize,
            long materialSize,
            GlassInteractionTopology interactionTopology,
            boolean backdrop,
            long layerOffset
    ) {
        this.style = style;
        this.inputScale = inputScale;
        this.layerSize = layerSize;
        this.materialSize = materialSize;
        // Only the topology is null-checked, so a null here throws NullPointerException during
        // construction, while a null style is stored as given.
        this.interactionTopology = Objects.requireNonNull(interactionTopology);
        this.backdrop = backdrop;
        this.layerOffset = layerOffset;
    }
}
