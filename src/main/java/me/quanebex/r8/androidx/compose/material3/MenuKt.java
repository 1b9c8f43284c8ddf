/*
 * R8 layer: what R8 hosted on androidx.compose.material3.MenuKt.
 *   WrappedLeadingIcon(content, composer, $changed) -> the app's
 *       me.quanebex.ui.components.WrappedLeadingIcon.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import me.quanebex.ui.components.WrappedLeadingIconKt;

public final class MenuKt {
    private MenuKt() {
    }

    public static void WrappedLeadingIcon(Function2 content, Composer composer, int changed) {
        WrappedLeadingIconKt.WrappedLeadingIcon(content, composer, changed);
    }
}
