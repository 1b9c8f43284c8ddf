/*
 * Captures the arguments of one MaterialMarkdown call so the call can be repeated when the object
 * is invoked with a composer. invoke derives a fresh changed mask from the stored one. It then
 * forwards content, modifier, style, theme, components and both booleans in constructor order.
 */
package me.quanebex.rikkahub.ui.components.richtext;

import androidx.compose.runtime.GapComposer;
import me.quanebex.r8.androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.quanebex.bettertext.markdown.MarkdownComponents;
import me.quanebex.bettertext.markdown.MarkdownTheme;

import me.quanebex.r8.okio.Okio__JvmOkioKt;

public final class MaterialMarkdownLambda implements Function2 {
    public final MarkdownComponents components;
    public final boolean codeBlockContentColor;
    public final TextStyle style;
    public final MarkdownTheme theme;
    public final boolean diffBackground;
    public final String content;
    public final Modifier modifier;
    public final int updateChangedFlags;
    /**
     * Holds the constructor's defaultFlags cast to a short, despite the field name, and is passed
     * on unchanged as the last argument.
     */
    public final short updateChangedFlags1;

    public MaterialMarkdownLambda(String content, Modifier modifier, TextStyle style, MarkdownTheme theme, MarkdownComponents components, boolean codeBlockContentColor, boolean diffBackground, int changed, int defaultFlags) {
        this.content = content;
        this.modifier = modifier;
        this.style = style;
        this.theme = theme;
        this.components = components;
        this.codeBlockContentColor = codeBlockContentColor;
        this.diffBackground = diffBackground;
        this.updateChangedFlags = changed;
        this.updateChangedFlags1 = (short) defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets bit 0 of the stored mask before updating it; the caller's changed argument is only
        // checked for null.
        int changedFlags = Stack.updateChangedFlags(this.updateChangedFlags | 1);
        Okio__JvmOkioKt.MaterialMarkdown(this.content, this.modifier, this.style, this.theme, this.components, this.codeBlockContentColor, this.diffBackground, composer, changedFlags, this.updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
