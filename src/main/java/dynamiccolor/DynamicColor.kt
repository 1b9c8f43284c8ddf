/*
 * Describes one named color whose palette, tone, contrast partners and opacity are all functions
 * of a DynamicScheme, so the same color resolves differently per scheme. getTone does not read the
 * tone field itself but hands the color to the ColorSpecs entry for the scheme's specVersion.
 */
package dynamiccolor

/**
 * If tone is not given, the default reads the background color's tone for the same scheme, and
 * falls back to 50.0 when background is absent or returns null.
 */
data class DynamicColor(
    val name: String,
    val palette: (DynamicScheme) -> TonalPalette,
    val isBackground: Boolean = false,
    val chromaMultiplier: ((DynamicScheme) -> Double)? = null,
    val background: ((DynamicScheme) -> DynamicColor?)? = null,
    val tone: (DynamicScheme) -> Double = { s ->
        val bg = background?.invoke(s)
        bg?.getTone(s) ?: 50.0
    },
    val secondBackground: ((DynamicScheme) -> DynamicColor?)? = null,
    val contrastCurve: ((DynamicScheme) -> TonalPaletteHexCodeNumberNumber)? = null,
    val toneDeltaPair: ((DynamicScheme) -> ToneDeltaPair)? = null,
    val opacity: ((DynamicScheme) -> Double)? = null,
) {
    val hctCache = LinkedHashMap<Any, Any>()

    // Each color must have both a background and a contrastCurve, or neither. A secondBackground
    // needs a background. Breaking either rule throws IllegalStateException at construction.
    init {
        if (background == null && secondBackground != null) {
            error("Color $name has secondBackground defined, but background is not defined.")
        }
        if (background == null && contrastCurve != null) {
            error("Color $name has contrastCurve defined, but background is not defined.")
        }
        if (background != null && contrastCurve == null) {
            error("Color $name has background defined, but contrastCurve is not defined.")
        }
    }

    // The result depends on s.specVersion, so one color can yield different tones under different
    // spec versions.
    fun getTone(s: DynamicScheme): Double {
        return ColorSpecs.get(s.specVersion).getTone(s, this)
    }
}
