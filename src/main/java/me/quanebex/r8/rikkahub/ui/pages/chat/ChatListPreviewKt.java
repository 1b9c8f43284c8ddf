/*
 * R8 layer: what R8 hosted on me.quanebex.rikkahub.ui.pages.chat.ChatListPreviewKt (a file facade,
 * so Kotlin names it through the package's R8Names.kt):
 *   PreviewRoundCard(round, title, assistant, model, selected, onClick, modifier, composer, $changed)
 *       -> the app's PreviewRoundCard (ChatListPreview.kt)
 *   PreviewCheckpointCard(round, label, enabled, onClick, modifier, composer, $changed) -> the app's
 *       PreviewCheckpointCard (ChatListPreview.kt)
 */
package me.quanebex.r8.rikkahub.ui.pages.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import me.quanebex.ai.provider.Model;
import me.quanebex.rikkahub.data.model.Assistant;
import me.quanebex.rikkahub.ui.pages.chat.PreviewRound;

public final class ChatListPreviewKt {
    private ChatListPreviewKt() {
    }

    public static void PreviewRoundCard(PreviewRound round, String title, Assistant assistant, Model model,
            boolean selected, Function0 onClick, Modifier modifier, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.chat.ChatListPreviewKt.PreviewRoundCard(round, title, assistant, model, selected,
                onClick, modifier, composer, changed);
    }

    public static void PreviewCheckpointCard(PreviewRound round, String label, boolean enabled, Function0 onClick,
            Modifier modifier, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.chat.ChatListPreviewKt.PreviewCheckpointCard(round, label, enabled, onClick, modifier,
                composer, changed);
    }
}
