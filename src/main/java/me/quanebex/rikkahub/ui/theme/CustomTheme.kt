/*
 * A theme as the theme page shows and copies it: its name and the colours of its light and dark
 * schemes, each an ARGB hex text, kept in JSON (themeJson).
 */
package me.quanebex.rikkahub.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.serialization.Serializable

@Serializable
data class CustomTheme(val name: String, val light: Colors, val dark: Colors) {
    /** The main colours of one scheme. */
    @Serializable
    data class Colors(
        val primary: String,
        val onPrimary: String,
        val secondary: String,
        val tertiary: String,
        val background: String,
        val surface: String,
        val onSurface: String,
        val error: String,
    ) {
        /** The colours in the order that the preview shows them. */
        fun all(): List<Color> = listOf(primary, onPrimary, secondary, tertiary, background, surface, onSurface, error)
            .map { Color(it.removePrefix("#").toLong(16)) }

        /** [base] with these colours in their roles. */
        fun scheme(base: ColorScheme): ColorScheme = all().let { c ->
            base.copy(primary = c[0], onPrimary = c[1], secondary = c[2], tertiary = c[3], background = c[4], surface = c[5], onSurface = c[6], error = c[7])
        }

        companion object {
            fun of(scheme: ColorScheme) = Colors(
                hex(scheme.primary), hex(scheme.onPrimary), hex(scheme.secondary), hex(scheme.tertiary),
                hex(scheme.background), hex(scheme.surface), hex(scheme.onSurface), hex(scheme.error),
            )

            private fun hex(color: Color) = "#%08X".format(color.toArgb())
        }
    }
}
