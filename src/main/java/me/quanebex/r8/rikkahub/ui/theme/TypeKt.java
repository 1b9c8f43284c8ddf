/*
 * R8 layer: what the R8 output reads on the facade of the app's ui/theme/Type.kt (Kotlin reaches it
 * through a typealias).
 *   JetbrainsMono: the code font; the machine's monospace family stands for it
 */
package me.quanebex.r8.rikkahub.ui.theme;

import androidx.compose.ui.text.font.FontFamily;

public final class TypeKt {
    public static final FontFamily JetbrainsMono = FontFamily.Companion.getMonospace();

    private TypeKt() {
    }
}
