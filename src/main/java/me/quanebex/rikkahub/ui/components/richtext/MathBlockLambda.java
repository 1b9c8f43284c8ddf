/*
 * Repeats one MathBlock call for the stored LaTeX, modifier and text color whenever the object is
 * invoked with a composer.
 */
package me.quanebex.rikkahub.ui.components.richtext;

import androidx.compose.runtime.GapComposer;
import me.quanebex.r8.androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.quanebex.r8.org.intellij.markdown.flavours.gfm.HighlightDelimiterParser;

public final class MathBlockLambda implements Function2 {
    public final String latex;
    public final Modifier modifier;
    public final long textColor;
    public final int updateChangedFlags;
    /**
     * Receives the constructor's defaultFlags cast to a byte, so only its low eight bits reach
     * MathBlock_a5Y__hM.
     */
    public final byte updateChangedFlags1;

    public MathBlockLambda(String latex, Modifier modifier, long textColor, int changed, int defaultFlags) {
        this.latex = latex;
        this.modifier = modifier;
        this.textColor = textColor;
        this.updateChangedFlags = changed;
        this.updateChangedFlags1 = (byte) defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored changed mask, with bit 0 set, goes through updateChangedFlags; the mask
        // passed to invoke is ignored apart from a null check.
        int changedFlags = Stack.updateChangedFlags(this.updateChangedFlags | 1);
        HighlightDelimiterParser.MathBlock_a5Y__hM(this.latex, this.modifier, this.textColor, composer, changedFlags, this.updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
