/*
 * Contract for drawing one tool call inside a chat message, where only getToolName must be
 * implemented. Every composable default opens a replace group and closes it before returning,
 * which keeps the caller's group structure balanced.
 */
package me.quanebex.rikkahub.ui.components.message.tools;

import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.dousha.cat.R;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharsKt;

import me.quanebex.asr.WavKt;

public interface ToolUIRenderer {
    default void Preview(ToolUIContext ctx, Function0 addContext, GapComposer composer, int i) {
        ctx.getClass();
        addContext.getClass();
        composer.startReplaceGroup(-1009221042);
        ToolUIKt.DefaultToolPreview(ctx, composer, 8);
        composer.end(false);
    }

    default void Summary(ToolUIContext ctx, GapComposer composer, int i) {
        ctx.getClass();
        composer.startReplaceGroup(-1461100448);
        composer.end(false);
    }

    default ImageVector icon(ToolUIContext ctx) {
        ctx.getClass();
        return WavKt.getTools();
    }

    /**
     * Key under which ToolUIRegistry stores this renderer, so it must be unique; a duplicate name
     * replaces the earlier entry.
     */
    String getToolName();

    default boolean hasSummary(ToolUIContext ctx) {
        ctx.getClass();
        return false;
    }

    default String title(ToolUIContext ctx, GapComposer composer) {
        ctx.getClass();
        composer.startReplaceGroup(434038021);
        // Fills the generic tool-call string with the name taken from ctx.tool, not from
        // getToolName().
        String title = CharsKt.stringResource(R.string.chat_message_tool_call_generic, new Object[]{ctx.tool.getToolName()}, composer);
        composer.end(false);
        return title;
    }
}
