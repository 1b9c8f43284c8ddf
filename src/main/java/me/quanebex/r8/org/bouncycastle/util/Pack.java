/*
 * R8 layer: what R8 hosted on org.bouncycastle.util.Pack.
 *   CodeHighlightText_4kw2Bsg(code, language, modifier, palette, fontSize, fontFamily, fontWeight,
 *       lineHeight, overflow, softWrap, maxLines, minLines, composer, $changed, $changed1, $default)
 *       -> the app's me.quanebex.rikkahub.ui.components.richtext.CodeHighlightText (a mangled name)
 */
package me.quanebex.r8.org.bouncycastle.util;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import java.lang.invoke.MethodHandle;

import me.quanebex.bettertext.highlight.HighlightTextColorPalette;
import me.quanebex.r8.Mangled;
import me.quanebex.rikkahub.ui.components.richtext.CodeHighlightTextKt;

public final class Pack {
    private static final MethodHandle CODE_HIGHLIGHT_TEXT = Mangled.find(CodeHighlightTextKt.class,
            "CodeHighlightText-qHga95Y", String.class, String.class, Modifier.class, HighlightTextColorPalette.class,
            long.class, FontFamily.class, FontWeight.class, long.class, int.class, boolean.class, int.class, int.class,
            Composer.class, int.class, int.class, int.class);

    private Pack() {
    }

    public static void CodeHighlightText_4kw2Bsg(String code, String language, Modifier modifier,
            HighlightTextColorPalette colorPalette, long fontSize, FontFamily fontFamily, FontWeight fontWeight,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Composer composer,
            int changed, int changed1, int defaults) {
        Mangled.run(CODE_HIGHLIGHT_TEXT, code, language, modifier, colorPalette, fontSize, fontFamily, fontWeight,
                lineHeight, overflow, softWrap, maxLines, minLines, composer, changed, changed1, defaults);
    }
}
