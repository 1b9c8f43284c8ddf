/*
 * Holds every argument of one CodeHighlightText call so that invoking it with a composer repeats
 * the call. The constructor captures the values, narrowing or converting some of them. Each invoke
 * then rebuilds the two changed masks and forwards everything, in the constructor's order, to
 * Pack.CodeHighlightText_4kw2Bsg.
 */
package me.quanebex.rikkahub.ui.components.richtext;

import androidx.compose.runtime.GapComposer;
import me.quanebex.r8.androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.quanebex.bettertext.highlight.HighlightTextColorPalette;

import me.quanebex.r8.org.bouncycastle.util.Pack;

public final class CodeHighlightTextLambda implements Function2 {
    public final String code;
    public final boolean diffText;
    public final boolean ellipsize;
    public final int flags;
    public final String language;
    public final HighlightTextColorPalette colorPalette;
    public final Modifier modifier;
    public final long selectedBg;
    public final long selectedFg;
    /**
     * Cast from the constructor's int, so only the low eight bits survive: 300 is stored as 44,
     * because 300 is 256 + 44.
     */
    public final byte sizeSp;
    public final FontFamily fontFamily;
    public final FontWeight fontWeight;
    public final int updateChangedFlags;
    public final byte updateChangedFlags1;
    public final short defaultFlags;

    public CodeHighlightTextLambda(String code, String language, Modifier modifier, HighlightTextColorPalette colorPalette, long selectedFg, FontFamily fontFamily, FontWeight fontWeight, long selectedBg, int sizeSp, boolean ellipsize, int flags, int diffText, int changed, int changed1, int defaultFlags) {
        this.code = code;
        this.language = language;
        this.modifier = modifier;
        this.colorPalette = colorPalette;
        this.selectedFg = selectedFg;
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.selectedBg = selectedBg;
        this.sizeSp = (byte) sizeSp;
        this.ellipsize = ellipsize;
        this.flags = flags;
        // Any nonzero int becomes true, and invoke turns it back into 1, so a caller's 5 is
        // replayed as 1.
        this.diffText = diffText != 0;
        this.updateChangedFlags = changed;
        this.updateChangedFlags1 = (byte) changed1;
        this.defaultFlags = (short) defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        ((Integer) changedArg).getClass();
        // The first mask gets bit 0 set before the update; the second, stored as a byte, is
        // updated without that bit.
        int changedFlags = Stack.updateChangedFlags(this.updateChangedFlags | 1);
        int changedFlags2 = Stack.updateChangedFlags(this.updateChangedFlags1);
        // defaultFlags is passed as captured, without going through updateChangedFlags.
        Pack.CodeHighlightText_4kw2Bsg(this.code, this.language, this.modifier, this.colorPalette, this.selectedFg, this.fontFamily, this.fontWeight, this.selectedBg, this.sizeSp, this.ellipsize, this.flags, this.diffText ? 1 : 0, composer, changedFlags, changedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
