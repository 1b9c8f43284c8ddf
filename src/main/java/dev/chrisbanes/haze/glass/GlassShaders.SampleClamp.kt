/*
 * Enumerates three sample clamp modes: Sample, Material and Capture.
 */
package dev.chrisbanes.haze.glass

internal enum class GlassShadersSampleClamp {
    Sample,
    Material,
    Capture,
}
