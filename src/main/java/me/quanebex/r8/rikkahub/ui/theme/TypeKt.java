/*
 * R8 layer: what the R8 output reads on the facade of the app's ui/theme/Type.kt (Kotlin reaches it
 * through a typealias).
 *   JetbrainsMono: the code font of Type.kt (res/font/jetbrains_mono.ttf)
 */
package me.quanebex.r8.rikkahub.ui.theme;

import androidx.compose.ui.text.font.FontFamily;

public final class TypeKt {
    public static final FontFamily JetbrainsMono = me.quanebex.rikkahub.ui.theme.TypeKt.getJetbrainsMono();

    private TypeKt() {
    }
}
