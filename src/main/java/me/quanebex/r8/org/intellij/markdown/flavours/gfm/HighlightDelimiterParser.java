/*
 * R8 layer: what R8 hosted on org.intellij.markdown.flavours.gfm.HighlightDelimiterParser (a real
 * markdown-jvm class, so the R8 output's import of it is pointed here): static slots that cache
 * what the R8 output builds on first use (the edit dialogs' button labels of ChatPageLambda54).
 */
package me.quanebex.r8.org.intellij.markdown.flavours.gfm;

import androidx.compose.runtime.internal.ComposableLambda;

public final class HighlightDelimiterParser {
    public static ComposableLambda lambda$969222084;
    public static ComposableLambda _lambda$_1584102014;

    private HighlightDelimiterParser() {
    }
}
