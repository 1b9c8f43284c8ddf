/*
 * Records the inputs a glass source layer was captured with, compared by value so that an
 * unchanged capture can be recognized. Equality and hashing cover all six constructor fields but
 * not state, and toString also reports a mergedBackground shown as null.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeEffectInputSnapshotImpl

class GlassRuntimeSourceSnapshot(
    val captureScale: Float,
    val layerSize: Size,
    val layerOffset: Offset,
    val inputSnapshot: HazeEffectInputSnapshotImpl,
    val backgroundColor: Color,
    val alignedCoordinates: GlassCoordinates?,
) {
    /**
     * Each snapshot creates its own state, which points back at the snapshot and has its flag set
     * to true.
     */
    val state: GlassRuntimeSourceState = GlassRuntimeSourceState(true, this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlassRuntimeSourceSnapshot) return false
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching how
        // the float hash behaves.
        return java.lang.Float.compare(captureScale, other.captureScale) == 0 &&
            layerSize == other.layerSize &&
            layerOffset == other.layerOffset &&
            inputSnapshot == other.inputSnapshot &&
            backgroundColor == other.backgroundColor &&
            alignedCoordinates == other.alignedCoordinates
    }

    override fun hashCode(): Int {
        var result = captureScale.hashCode()
        result = result * 31 + layerSize.hashCode()
        result = result * 31 + layerOffset.hashCode()
        result = result * 31 + inputSnapshot.hashCode()
        result = result * 31 + backgroundColor.hashCode()
        // The always-null merged background contributes 0 before the coordinates.
        result = result * 31 * 31 + (alignedCoordinates?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GlassRuntimeSourceSnapshot(captureScale=$captureScale, layerSize=$layerSize, " +
            "layerOffset=$layerOffset, inputSnapshot=$inputSnapshot, backgroundColor=$backgroundColor, " +
            "mergedBackground=null, alignedCoordinates=$alignedCoordinates)"
    }
}
