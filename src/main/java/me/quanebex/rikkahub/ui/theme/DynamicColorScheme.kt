/*
 * The dynamic colour scheme (Settings.dynamicColor): a tonal-spot scheme of the colour utilities
 * around a seed colour, the system's accent colour where the platform has one (Android 12 and up),
 * else Material's baseline purple. Each role of the theme's ColorScheme is one of the utilities'
 * Material colours, its tone worked out through dynamiccolor's DynamicColor.
 */
package me.quanebex.rikkahub.ui.theme

import android.content.Context
import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.materialkolor.dynamiccolor.ContrastCurve
import com.materialkolor.dynamiccolor.MaterialDynamicColors
import com.materialkolor.dynamiccolor.ToneDeltaPair
import com.materialkolor.hct.Hct
import com.materialkolor.scheme.SchemeTonalSpot
import dynamiccolor.DynamicColor
import dynamiccolor.DynamicScheme
import kotlin.math.roundToInt

/** The seed of the dynamic scheme on this device. */
fun dynamicSeedColor(context: Context): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) context.getColor(android.R.color.system_accent1_500) else 0xFF6750A4.toInt()

/** The theme's colours from the scheme around [seed], light or [dark]. */
fun dynamicColorScheme(seed: Int, dark: Boolean): ColorScheme {
    val scheme = SchemeTonalSpot(Hct.fromInt(seed), dark, 0.0)
    val colors = MaterialDynamicColors()
    fun color(role: com.materialkolor.dynamiccolor.DynamicColor) = Color(role.asDynamicColor().argb(scheme))
    val base = if (dark) darkColorScheme() else lightColorScheme()
    return base.copy(
        primary = color(colors.primary()), onPrimary = color(colors.onPrimary()),
        primaryContainer = color(colors.primaryContainer()), onPrimaryContainer = color(colors.onPrimaryContainer()),
        secondary = color(colors.secondary()), onSecondary = color(colors.onSecondary()),
        secondaryContainer = color(colors.secondaryContainer()), onSecondaryContainer = color(colors.onSecondaryContainer()),
        tertiary = color(colors.tertiary()), onTertiary = color(colors.onTertiary()),
        background = color(colors.background()), onBackground = color(colors.onBackground()),
        surface = color(colors.surface()), onSurface = color(colors.onSurface()),
        surfaceVariant = color(colors.surfaceVariant()), onSurfaceVariant = color(colors.onSurfaceVariant()),
        surfaceContainer = color(colors.surfaceContainer()), surfaceContainerHigh = color(colors.surfaceContainerHigh()),
        outline = color(colors.outline()), outlineVariant = color(colors.outlineVariant()),
        error = color(colors.error()), onError = color(colors.onError()),
    )
}

/** The colour as dynamiccolor's DynamicColor, with the same functions (handed back to the library as they are). */
@Suppress("UNCHECKED_CAST")
private fun com.materialkolor.dynamiccolor.DynamicColor.asDynamicColor(): DynamicColor = DynamicColor(
    name = name, palette = palette, isBackground = isBackground,
    chromaMultiplier = chromaMultiplier as ((DynamicScheme) -> Double)?,
    background = background?.let { f -> { s: DynamicScheme -> f(s)?.asDynamicColor() } }, tone = tone,
    secondBackground = secondBackground?.let { f -> { s: DynamicScheme -> f(s)?.asDynamicColor() } },
    contrastCurve = contrastCurve as ((DynamicScheme) -> ContrastCurve)?,
    toneDeltaPair = toneDeltaPair as ((DynamicScheme) -> ToneDeltaPair)?,
    opacity = opacity as ((DynamicScheme) -> Double)?,
)

/** The colour's ARGB in [scheme]: its palette at its tone. */
private fun DynamicColor.argb(scheme: DynamicScheme): Int = palette(scheme).tone(getTone(scheme).roundToInt())
