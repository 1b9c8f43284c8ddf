/*
 * R8 layer: dynamiccolor/ holds pieces of the colour utilities' Kotlin port (MaterialKolor's
 * material-color-utilities, served as com.materialkolor:material-color-utilities-jvm) under R8's
 * package; the names those pieces use are the library's classes:
 *   DynamicScheme, TonalPalette, ToneDeltaPair, ColorSpec2021, and
 *   TonalPaletteHexCodeNumberNumber (R8's name for ContrastCurve);
 * and ColorSpecs, the spec of each spec version, which the library keeps internal.
 * The library's colour specs take its own DynamicColor; this package's DynamicColor (the same
 * fields) reaches them through getTone below, as the library's DynamicColor with the same
 * functions.
 */
package dynamiccolor

import com.materialkolor.dynamiccolor.ColorSpec

typealias DynamicScheme = com.materialkolor.scheme.DynamicScheme

typealias TonalPalette = com.materialkolor.palettes.TonalPalette

typealias ToneDeltaPair = com.materialkolor.dynamiccolor.ToneDeltaPair

typealias TonalPaletteHexCodeNumberNumber = com.materialkolor.dynamiccolor.ContrastCurve

typealias ColorSpec2021 = com.materialkolor.dynamiccolor.ColorSpec2021

object ColorSpecs {
    fun get(version: ColorSpec.SpecVersion): ColorSpec =
        if (version == ColorSpec.SpecVersion.SPEC_2025) com.materialkolor.dynamiccolor.ColorSpec2025() else ColorSpec2021()
}

/** The tone of [color] in [scheme] under this spec. */
fun ColorSpec.getTone(scheme: DynamicScheme, color: DynamicColor): Double = getTone(scheme, color.toLibrary())

/** The library's DynamicColor with this one's functions (its backgrounds converted alike). */
fun DynamicColor.toLibrary(): com.materialkolor.dynamiccolor.DynamicColor = com.materialkolor.dynamiccolor.DynamicColor(
    name, palette, tone, isBackground, chromaMultiplier,
    background?.let { f -> { s: DynamicScheme -> f(s)?.toLibrary() } },
    secondBackground?.let { f -> { s: DynamicScheme -> f(s)?.toLibrary() } },
    contrastCurve, toneDeltaPair, opacity,
)
