/*
 * The app's monospace font for code and logs (res/font/jetbrains_mono.ttf; the build ships a copy
 * of a monospace font that the machine has under that name).
 */
package me.quanebex.rikkahub.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.dousha.cat.R

val JetbrainsMono = FontFamily(Font(R.font.jetbrains_mono))
