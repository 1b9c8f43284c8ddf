/*
 * R8 layer: androidx.compose.material3.TypographyKt as the R8 output calls it.
 *   getValue(token, composer) -> the library's getValue(token, composer, $changed), the composable
 *       TypographyKeyTokens value (R8 cut the flags)
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

public final class TypographyKt {
    private TypographyKt() {
    }

    public static TextStyle getValue(int token, Composer composer) {
        return androidx.compose.material3.TypographyKt.getValue(token, composer, 0);
    }
}
