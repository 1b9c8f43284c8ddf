/*
 * R8 layer: what R8 hosted on org.bouncycastle.util.Pack (a real Bouncy Castle class, so the R8
 * output's import of it is pointed here): slots for cached composable lambdas, and
 *   ProviderConfigWarningCard(onClick, composer, $changed)
 *       -> ...ui.pages.setting.components.ProviderConfigWarningCard
 *   SettingPage(vm, composer, $changed) -> the settings page (SettingPageContent)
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

    public static void SettingPage(SettingVM vm, Composer composer, int changed) {
        SettingPagesKt.SettingPageContent(vm, composer, changed);
    }
}
