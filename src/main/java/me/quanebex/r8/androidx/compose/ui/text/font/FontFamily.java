/*
 * R8 layer: androidx.compose.ui.text.font.FontFamily's companion values as Java reads them (R8 read
 * the private static fields behind them).
 *   FontFamily.Monospace -> FontFamily.Companion.getMonospace()
 */
package me.quanebex.r8.androidx.compose.ui.text.font;

import androidx.compose.ui.text.font.GenericFontFamily;

public final class FontFamily {
    public static final GenericFontFamily Monospace = androidx.compose.ui.text.font.FontFamily.Companion.getMonospace();

    private FontFamily() {
    }
}
