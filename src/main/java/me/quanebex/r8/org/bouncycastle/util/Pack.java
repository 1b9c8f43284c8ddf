/*
 * R8 layer: what R8 hosted on org.bouncycastle.util.Pack (a real Bouncy Castle class, so the R8
 * output's import of it is pointed here): slots for cached composable lambdas, and
 *   ProviderConfigWarningCard(onClick, composer, $changed)
 *       -> ...ui.pages.setting.components.ProviderConfigWarningCard
 *   SettingPage(vm, composer, $changed) -> the settings page (SettingPageContent)
 *   CodeHighlightText_4kw2Bsg(code, language, modifier, palette, fontSize, fontFamily, fontWeight,
 *       lineHeight, overflow, softWrap, maxLines, minLines, composer, $changed, $changed1, $default)
 *       -> the app's me.quanebex.rikkahub.ui.components.richtext.CodeHighlightText (a mangled name)
 *   InputCard, ResultCard, adaptiveTextStyle -> the translator page's (TranslatorPage.kt)
 */
package me.quanebex.r8.org.bouncycastle.util;

import me.quanebex.rikkahub.ui.pages.setting.SettingVM;
import me.quanebex.rikkahub.ui.pages.setting.SettingPagesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import java.lang.invoke.MethodHandle;

import kotlin.jvm.functions.Function0;

import me.quanebex.bettertext.highlight.HighlightTextColorPalette;
import me.quanebex.r8.Mangled;
import me.quanebex.rikkahub.ui.components.richtext.CodeHighlightTextKt;

public final class Pack {
    public static ComposableLambda lambda$1973575941;
    public static ComposableLambda lambda$1287173112;
    public static ComposableLambda _lambda$_555302602;

    private static final MethodHandle CODE_HIGHLIGHT_TEXT = Mangled.find(CodeHighlightTextKt.class,
            "CodeHighlightText-qHga95Y", String.class, String.class, Modifier.class, HighlightTextColorPalette.class,
            long.class, FontFamily.class, FontWeight.class, long.class, int.class, boolean.class, int.class, int.class,
            Composer.class, int.class, int.class, int.class);

    private Pack() {
    }

    public static void ProviderConfigWarningCard(Function0 onClick, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.setting.components.ProviderConfigWarningCardKt.ProviderConfigWarningCard(onClick,
                composer, changed);
    }

    /** The translator's input card, result card and input text style (TranslatorPageKt). */
    public static void InputCard(String text, kotlin.jvm.functions.Function1 onTextChange,
            kotlin.jvm.functions.Function0 onAction, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.translator.TranslatorPageKt.InputCard(text, onTextChange, onAction, composer, changed);
    }

    public static void ResultCard(String text, java.util.Locale locale, boolean translating,
            kotlin.jvm.functions.Function0 onCopy, kotlin.jvm.functions.Function0 onUse,
            kotlin.jvm.functions.Function0 onAgain, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.translator.TranslatorPageKt.ResultCard(text, locale, translating, onCopy, onUse, onAgain,
                composer, changed);
    }

    public static androidx.compose.ui.text.TextStyle adaptiveTextStyle(String text, Composer composer) {
        return me.quanebex.rikkahub.ui.pages.translator.TranslatorPageKt.adaptiveTextStyle(text, composer, 0);
    }

    public static void SettingPage(SettingVM vm, Composer composer, int changed) {
        SettingPagesKt.SettingPageContent(vm, composer, changed);
    }

    public static void CodeHighlightText_4kw2Bsg(String code, String language, Modifier modifier,
            HighlightTextColorPalette colorPalette, long fontSize, FontFamily fontFamily, FontWeight fontWeight,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Composer composer,
            int changed, int changed1, int defaults) {
        Mangled.run(CODE_HIGHLIGHT_TEXT, code, language, modifier, colorPalette, fontSize, fontFamily, fontWeight,
                lineHeight, overflow, softWrap, maxLines, minLines, composer, changed, changed1, defaults);
    }
}
