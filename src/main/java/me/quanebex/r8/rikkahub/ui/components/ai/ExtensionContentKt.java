/*
 * R8 layer: what R8 hosted on the app's facade me.quanebex.rikkahub.ui.components.ai.ExtensionContentKt
 * (Kotlin reaches it through a typealias).
 *   ManageButton(onClick, composer, $changed) -> me.quanebex.rikkahub.ui.components.ai.ManageButton
 */
package me.quanebex.r8.rikkahub.ui.components.ai;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public final class ExtensionContentKt {
    private ExtensionContentKt() {
    }

    public static void ManageButton(Function0 onClick, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.components.ai.ManageButtonKt.ManageButton(onClick, composer, changed);
    }
}
