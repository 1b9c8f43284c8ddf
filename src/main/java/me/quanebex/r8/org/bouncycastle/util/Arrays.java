/*
 * R8 layer: the static slots that R8 hosted on org.bouncycastle.util.Arrays (a real Bouncy Castle
 * class, so the R8 output's import of it is pointed here). Each slot caches what the R8 output
 * builds on first use (a composable lambda or an icon).
 *   BackButton(modifier, composer, $changed) -> the settings pages' BackButton
 */
package me.quanebex.r8.org.bouncycastle.util;

import me.quanebex.rikkahub.ui.pages.setting.SettingPagesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public final class Arrays {
    public static ComposableLambda lambda$875586688;
    public static ComposableLambda lambda$2107666308;
    public static ComposableLambda _lambda$_156264241;
    public static ComposableLambda _lambda$_1545618917;
    public static ComposableLambda _lambda$_1966242444;
    public static ComposableLambda _lambda$_237054284;
    public static ComposableLambda _lambda$_27916813;
    public static ComposableLambda lambda$1538935234;
    public static ComposableLambda lambda$372919299;
    public static ComposableLambda lambda$506988228;

    private Arrays() {
    }

    public static void BackButton(Modifier modifier, Composer composer, int changed) {
        SettingPagesKt.BackButton(modifier, composer, changed, modifier == null ? 1 : 0);
    }
}
