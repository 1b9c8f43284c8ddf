/*
 * R8 layer: what R8 hosted on org.jsoup.nodes.NodeUtils (a real jsoup class, so the R8 output's
 * import of it is pointed here): static slots that cache what the R8 output builds on first use (a
 * composable lambda or an icon), and the app's chat list.
 *   ChatList(29 arguments, composer, changed, changed1) -> the app's ChatList (the arguments it
 *       shows: padding, conversation, list state, selection, scroll anchor, loading, haze state, and
 *       the tool calls' decision triCallback and the read-aloud callback3)
 *   ContextUsageBar(usage, contextLimit, modifier, composer, changed) -> the app's (ContextUsageBar.kt)
 */
package me.quanebex.r8.org.jsoup.nodes;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import dev.chrisbanes.haze.HazeState;

import me.quanebex.rikkahub.data.model.Conversation;
import me.quanebex.rikkahub.ui.pages.chat.ChatListKt;
import me.quanebex.rikkahub.ui.pages.chat.ChatScrollAnchorState;
import me.quanebex.rikkahub.ui.pages.chat.ChatSelectionState;

public final class NodeUtils {
    public static ComposableLambda _lambda$_2044663899;

    private NodeUtils() {
    }

    @SuppressWarnings("rawtypes")
    public static void ChatList(PaddingValues padding, Conversation conversation, LazyListState listState,
            LazyListState secondListState, ChatSelectionState selection, ChatScrollAnchorState scrollAnchor,
            boolean loading, boolean selecting, String text, boolean flag, Object callback, Object settings,
            HazeState hazeState, Object items, Object callback2, Object action, Object callback3, Object callback4,
            Object callback5, Object callback6, Object callback7, Object callback8, Object biCallback,
            Object callback9, Object callback10, Object triCallback, Object biCallback2, Object callback11,
            Object callback12, Composer composer, int changed, int changed1) {
        ChatListKt.chatList(padding, conversation, listState, selection, scrollAnchor, loading, hazeState, triCallback,
                callback3, composer);
    }

    public static void ContextUsageBar(me.quanebex.ai.core.TokenUsage usage, Integer contextLimit,
            androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.chat.ContextUsageBarKt.ContextUsageBar(usage, contextLimit, modifier, composer,
                changed);
    }
}
