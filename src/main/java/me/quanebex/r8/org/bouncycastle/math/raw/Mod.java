/*
 * R8 layer: the static slots that R8 hosted on org.bouncycastle.math.raw.Mod (a real Bouncy Castle
 * class, so the R8 output's import of it is pointed here). Each slot caches what the R8 output
 * builds on first use (a composable lambda or an icon), and the app's composables hosted there.
 *   AssistantCreationSheet(editState, composer, changed) -> the chat drawer's assistant sheet
 */
package me.quanebex.r8.org.bouncycastle.math.raw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import me.quanebex.rikkahub.ui.hooks.EditState;
import me.quanebex.rikkahub.ui.pages.chat.ChatDrawerKt;

public final class Mod {
    public static ComposableLambda _lambda$_727336005;
    public static ComposableLambda lambda$1334508532;

    private Mod() {
    }

    public static void AssistantCreationSheet(EditState editState, Composer composer, int changed) {
        ChatDrawerKt.assistantCreationSheet(editState, composer);
    }
}
