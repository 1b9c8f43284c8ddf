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

        companion object {
            fun of(scheme: ColorScheme) = Colors(
                hex(scheme.primary), hex(scheme.onPrimary), hex(scheme.secondary), hex(scheme.tertiary),
                hex(scheme.background), hex(scheme.surface), hex(scheme.onSurface), hex(scheme.error),
            )

            private fun hex(color: Color) = "#%08X".format(color.toArgb())
        }
    }
}
