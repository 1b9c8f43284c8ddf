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

    private Arrays() {
    }

    public static void BackButton(Modifier modifier, Composer composer, int changed) {
        SettingPagesKt.BackButton(modifier, composer, changed, modifier == null ? 1 : 0);
    }
}
