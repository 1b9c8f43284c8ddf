/*
 * R8 layer: what R8 hosted on org.bouncycastle.util.Pack (a real Bouncy Castle class, so the R8
 * output's import of it is pointed here): slots for cached composable lambdas, and
 *   ProviderConfigWarningCard(onClick, composer, $changed)
 *       -> ...ui.pages.setting.components.ProviderConfigWarningCard
 *   SettingPage(vm, composer, $changed) -> the settings page (SettingPageContent)
 *   InputCard, ResultCard, adaptiveTextStyle -> the translator page's (TranslatorPage.kt)
 */
package me.quanebex.r8.org.bouncycastle.util;

import me.quanebex.rikkahub.ui.pages.setting.SettingVM;
import me.quanebex.rikkahub.ui.pages.setting.SettingPagesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;

public final class Pack {
    public static ComposableLambda lambda$1973575941;
    public static ComposableLambda lambda$1287173112;
    public static ComposableLambda _lambda$_555302602;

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
}
