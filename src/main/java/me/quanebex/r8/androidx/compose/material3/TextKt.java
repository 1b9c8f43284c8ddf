/*
 * R8 layer: androidx.compose.material3.TextKt as the R8 output calls it.
 *   Text_Nvy7gAk(16 arguments) -> Text-Nvy7gAk (18 parameters): R8 dropped fontStyle (index 5) and
 *       onTextLayout (index 16), always null; the $changed and $default masks keep the 18-parameter
 *       layout and pass through unchanged.
 *   Text_Z58ophY(AnnotatedString, 15 arguments) -> Text-Z58ophY (19 parameters): R8 dropped autoSize
 *       (index 3), textDecoration (9) and textAlign (10), always null; the masks pass through.
 *   ProvideTextStyle -> ProvideTextStyle.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import java.lang.invoke.MethodHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import me.quanebex.r8.Mangled;

public final class TextKt {
    /** LocalTextStyle, the composition local of TextKt's facade (MenuKt$$ExternalSyntheticLambda5's rich tooltip). */
    public static final androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.ui.text.TextStyle> LocalTextStyle =
            androidx.compose.material3.TextKt.getLocalTextStyle();

    private static final MethodHandle TEXT = Mangled.find(androidx.compose.material3.TextKt.class, "Text-Nvy7gAk",
            String.class, Modifier.class, long.class, TextAutoSize.class, long.class, FontStyle.class,
            FontWeight.class, FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class,
            int.class, boolean.class, int.class, int.class, Function1.class, TextStyle.class, Composer.class,
            int.class, int.class, int.class);

    private static final MethodHandle ANNOTATED_TEXT = Mangled.find(androidx.compose.material3.TextKt.class,
            "Text-Z58ophY", androidx.compose.ui.text.AnnotatedString.class, Modifier.class, long.class,
            TextAutoSize.class, long.class, FontStyle.class, FontWeight.class, FontFamily.class, long.class,
            TextDecoration.class, TextAlign.class, long.class, int.class, boolean.class, int.class, int.class,
            java.util.Map.class, Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class);

    private TextKt() {
    }

    public static void Text_Nvy7gAk(String text, Modifier modifier, long color, TextAutoSize autoSize, long fontSize,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration,
            TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        Mangled.run(TEXT, text, modifier, color, autoSize, fontSize, null, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, null, style, composer,
                changed, changed1, defaults);
    }

    /** The same, for Kotlin callers that pass the color as a Color. */
    public static void Text_Nvy7gAk(String text, Modifier modifier, androidx.compose.ui.graphics.Color color,
            TextAutoSize autoSize, long fontSize, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing,
            TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        Text_Nvy7gAk(text, modifier, me.quanebex.r8.Mangled.unbox(color), autoSize, fontSize, fontWeight, fontFamily,
                letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style,
                composer, changed, changed1, defaults);
    }

    /** The same with the colour, font size and line height as Kotlin passes them (a Color and TextUnits). */
    public static void Text_Nvy7gAk(String text, Modifier modifier, androidx.compose.ui.graphics.Color color,
            TextAutoSize autoSize, androidx.compose.ui.unit.TextUnit fontSize, FontWeight fontWeight, FontFamily fontFamily,
            long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, androidx.compose.ui.unit.TextUnit lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed,
            int changed1, int defaults) {
        Text_Nvy7gAk(text, modifier, me.quanebex.r8.Mangled.unbox(color), autoSize, me.quanebex.r8.Mangled.unbox(fontSize),
                fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, me.quanebex.r8.Mangled.unbox(lineHeight),
                overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }

    public static void Text_Z58ophY(androidx.compose.ui.text.AnnotatedString text, Modifier modifier, long color,
            long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, java.util.Map inlineContent,
            Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        Mangled.run(ANNOTATED_TEXT, text, modifier, color, null, fontSize, fontStyle, fontWeight, fontFamily,
                letterSpacing, null, null, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent,
                onTextLayout, style, composer, changed, changed1, defaults);
    }

    public static void ProvideTextStyle(TextStyle value, Function2 content,
            Composer composer, int changed) {
        androidx.compose.material3.TextKt.ProvideTextStyle(value, content, composer, changed);
    }
}
