/*
 * Groups the inputs to one glass stage; hasSameBaseAs tells a caller whether two input sets differ
 * at most in rim.
 */
package dev.chrisbanes.haze.glass

internal data class GlassStageInputs(
    val blur: Any?,
    val depth: Float,
    val optical: Any,
    val detail: Any?,
    val rim: Any?,
    val opticalInteraction: GlassInteractionUniforms?,
) {
    /**
     * Compares all inputs except [rim].
     */
    fun hasSameBaseAs(other: GlassStageInputs): Boolean {
        // depth uses Float.compare, so two NaN depths count as equal.
        return blur == other.blur &&
                java.lang.Float.compare(depth, other.depth) == 0 &&
                optical == other.optical &&
                opticalInteraction == other.opticalInteraction &&
                detail == other.detail
    }
}
