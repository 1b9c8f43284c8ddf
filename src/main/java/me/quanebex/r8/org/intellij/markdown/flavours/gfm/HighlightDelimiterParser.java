/*
 * R8 layer: what R8 hosted on org.intellij.markdown.flavours.gfm.HighlightDelimiterParser (a real
 * markdown-jvm class, so the R8 output's import of it is pointed here):
 *   MathBlock_a5Y__hM(latex, modifier, textColor, composer, $changed, $default)
 *       -> the app's me.quanebex.rikkahub.ui.components.richtext.MathBlock (a mangled name)
 *   PlayPauseButton(state, ttsState, composer, $changed) -> the app's PlayPauseButton (TTSController.kt)
 *   ChatMessageMediaTile(icon, onClick, modifier, composer, $changed) -> the app's (ChatMessageMediaTile.kt)
 * and static slots that cache what the R8 output builds on first use (the edit dialogs' button
 * labels of ChatPageLambda54).
 */
package me.quanebex.r8.org.intellij.markdown.flavours.gfm;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;
import me.quanebex.rikkahub.ui.components.richtext.MathBlockKt;

public final class HighlightDelimiterParser {
    public static ComposableLambda lambda$969222084;
    public static ComposableLambda _lambda$_1584102014;

    private static final MethodHandle MATH_BLOCK = Mangled.find(MathBlockKt.class, "MathBlock-FNF3uiM",
            String.class, Modifier.class, long.class, Composer.class, int.class, int.class);

    private HighlightDelimiterParser() {
    }

    public static void PlayPauseButton(me.quanebex.tts.model.PlaybackState state,
            me.quanebex.rikkahub.ui.hooks.CustomTtsStateImpl ttsState, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.components.ui.TTSControllerKt.PlayPauseButton(state, ttsState, composer, changed);
    }

    public static void MathBlock_a5Y__hM(String latex, Modifier modifier, long textColor, Composer composer,
            int changed, int defaults) {
        Mangled.run(MATH_BLOCK, latex, modifier, textColor, composer, changed, defaults);
    }

    public static void ChatMessageMediaTile(androidx.compose.ui.graphics.vector.ImageVector icon,
            kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            androidx.compose.runtime.Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.chat.ChatMessageMediaTileKt.ChatMessageMediaTile(icon, onClick, modifier, composer,
                changed);
    }
}
