/*
 * Immutable snapshot of five interaction flags (hover and press in raw and source forms, plus
 * source focus), compared, hashed and printed field by field. Focus exists only in source form.
 */
package dev.chrisbanes.haze.glass;

import androidx.camera.camera2.pipe.FrameNumber$$ExternalSyntheticOutline0;
import androidx.core.graphics.Insets$$ExternalSyntheticOutline4;

public final class GlassInteractionSignals {
    public final boolean rawHovered;
    public final boolean rawPressed;
    public final boolean sourceFocused;
    public final boolean sourceHovered;
    public final boolean sourcePressed;

    /**
     * Arguments mix raw and source flags in the order rawHovered, sourceHovered, sourceFocused,
     * rawPressed, sourcePressed; swapping two booleans still compiles, so callers must follow this
     * order exactly.
     */
    public GlassInteractionSignals(boolean rawHovered, boolean sourceHovered, boolean sourceFocused, boolean rawPressed, boolean sourcePressed) {
        this.rawHovered = rawHovered;
        this.sourceHovered = sourceHovered;
        this.sourceFocused = sourceFocused;
        this.rawPressed = rawPressed;
        this.sourcePressed = sourcePressed;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlassInteractionSignals)) {
            return false;
        }
        GlassInteractionSignals glassInteractionSignals = (GlassInteractionSignals) other;
        // All five flags must match, so two snapshots differing only in rawPressed are unequal.
        return this.rawHovered == glassInteractionSignals.rawHovered && this.sourceHovered == glassInteractionSignals.sourceHovered && this.sourceFocused == glassInteractionSignals.sourceFocused && this.rawPressed == glassInteractionSignals.rawPressed && this.sourcePressed == glassInteractionSignals.sourcePressed;
    }

    public final int hashCode() {
        // Combines every flag in declaration order, so a change to any one flag can change the
        // hash, and equal snapshots always hash equal.
        return Boolean.hashCode(this.sourcePressed) + FrameNumber$$ExternalSyntheticOutline0.m(FrameNumber$$ExternalSyntheticOutline0.m(FrameNumber$$ExternalSyntheticOutline0.m(Boolean.hashCode(this.rawHovered) * 31, 31, this.sourceHovered), 31, this.sourceFocused), 31, this.rawPressed);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GlassInteractionSignals(rawHovered=");
        sb.append(this.rawHovered);
        sb.append(", sourceHovered=");
        sb.append(this.sourceHovered);
        sb.append(", sourceFocused=");
        sb.append(this.sourceFocused);
        sb.append(", rawPressed=");
        sb.append(this.rawPressed);
        sb.append(", sourcePressed=");
        return Insets$$ExternalSyntheticOutline4.m(")", sb, this.sourcePressed);
    }
}
