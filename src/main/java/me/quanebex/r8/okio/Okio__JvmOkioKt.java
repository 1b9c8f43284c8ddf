/*
 * R8 layer: what R8 hosted on okio.Okio__JvmOkioKt.
 *   MaterialMarkdown(content, modifier, style, theme, components, streaming, selectable, composer,
 *       $changed, $default) -> the app's me.quanebex.rikkahub.ui.components.richtext.MaterialMarkdown
 *   Tooltip(modifier, tooltip, content, composer, $changed) -> the app's me.quanebex.rikkahub.ui.components.ui.Tooltip
 *   VoiceModeRow(state, onVoiceMode, onStopVoice, composer, $changed) -> the app's (VoiceModeRow.kt)
 */
package me.quanebex.r8.okio;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import me.quanebex.bettertext.markdown.MarkdownComponents;
import me.quanebex.bettertext.markdown.MarkdownTheme;
import me.quanebex.rikkahub.ui.components.richtext.MaterialMarkdownKt;

public final class Okio__JvmOkioKt {
    private Okio__JvmOkioKt() {
    }

    public static void MaterialMarkdown(String content, Modifier modifier, TextStyle style, MarkdownTheme theme,
            MarkdownComponents components, boolean streaming, boolean selectable, Composer composer, int changed,
            int defaults) {
        MaterialMarkdownKt.MaterialMarkdown(content, modifier, style, theme, components, streaming, selectable, composer,
                changed, defaults);
    }

    public static void Tooltip(Modifier modifier, kotlin.jvm.functions.Function2 tooltip,
            kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.components.ui.TooltipKt.Tooltip(modifier, tooltip, content, composer, changed);
    }

    public static void VoiceModeRow(me.quanebex.rikkahub.ui.pages.chat.VoiceSessionState state,
            kotlin.jvm.functions.Function0 onVoiceMode, kotlin.jvm.functions.Function0 onStopVoice, Composer composer,
            int changed) {
        me.quanebex.rikkahub.ui.components.ai.VoiceModeRowKt.VoiceModeRow(state, onVoiceMode, onStopVoice, composer,
                changed);
    }
}
